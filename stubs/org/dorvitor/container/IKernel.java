// Stand-in for the kernel host's container, which commissions endpoints.
package org.dorvitor.container;

public interface IKernel
	{
	}
