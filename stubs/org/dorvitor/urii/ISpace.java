// Stand-in for the kernel host's address space, which loads the classes of its module.
package org.dorvitor.urii;

public interface ISpace
	{
	ClassLoader getClassLoader();
	}
