// Stand-in for the kernel host's resource identifier: its toString() is the identifier.
package org.dorvitor.urii;

public interface IIdentifier
	{
	}
