// Stand-in for the kernel host's class loader over a request's scope.
package org.dorvitor.layer0.util;

import org.dorvitor.urii.ISpace;

public class RequestScopeClassLoader extends ClassLoader
	{
	public RequestScopeClassLoader(ISpace aScope)
		{
		// classes resolve through the scope's space
		super(aScope.getClassLoader());
		}
	}
