// Stand-in for the kernel host's exception, identified by an id.
package org.dorvitor.urii.impl;

public class DorviTorException extends Exception
	{
	public DorviTorException(String aId, String aMessage, Throwable aCause)
		{
		super(aId + ": " + aMessage, aCause);
		}
	}
