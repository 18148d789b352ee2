// Stand-in for the kernel host's declaration of an endpoint argument.
package org.dorvitor.layer0.meta;

public interface IEndpointArgumentMeta
	{
	}
