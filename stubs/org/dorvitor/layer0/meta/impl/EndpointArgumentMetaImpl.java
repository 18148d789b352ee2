// Stand-in for the kernel host's argument declaration: it keeps the name and representations.
package org.dorvitor.layer0.meta.impl;

import java.util.Arrays;

import org.dorvitor.layer0.meta.IEndpointArgumentMeta;

public class EndpointArgumentMetaImpl implements IEndpointArgumentMeta
	{
	private final String mDeclaration;

	// the stand-in host reads none of the other declarations
	public EndpointArgumentMetaImpl(String aName, String aDescription, String aDefault, String aPattern, Object aType, boolean aRequired, Class[] aRepresentations)
		{
		mDeclaration = aName + " " + Arrays.toString(aRepresentations);
		}

	@Override
	public String toString()
		{
		return mDeclaration;
		}
	}
