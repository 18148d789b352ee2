// Stand-in for the kernel host's string representation of a resource.
package org.dorvitor.layer1.representation;

public interface IDeterminateStringRepresentation
	{
	String getString();
	}
