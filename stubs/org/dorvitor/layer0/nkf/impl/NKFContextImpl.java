// Stand-in for the kernel host's request context: one request to one endpoint.
package org.dorvitor.layer0.nkf.impl;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.dorvitor.layer0.nkf.INKFRequestContext;
import org.dorvitor.layer1.representation.IDeterminateStringRepresentation;
import org.dorvitor.module.standard.endpoint.StandardAccessorImpl;
import org.dorvitor.module.standard.endpoint.StandardTransreptorImpl;
import org.dorvitor.urii.IIdentifier;
import org.dorvitor.urii.ISpace;

public class NKFContextImpl implements INKFRequestContext
	{
	private final StandardAccessorImpl mEndpoint;
	private final ISpace mScope;
	private final int mVerb;
	private final Map<String, String> mArguments;
	private final Object mPrimary;
	private final StandardTransreptorImpl mTransreptor;
	private Object mResponse;

	public NKFContextImpl(StandardAccessorImpl aEndpoint, ISpace aScope, int aVerb, Map<String, String> aArguments, Object aPrimary, StandardTransreptorImpl aTransreptor)
		{
		mEndpoint = aEndpoint;
		mScope = aScope;
		mVerb = aVerb;
		mArguments = aArguments;
		mPrimary = aPrimary;
		mTransreptor = aTransreptor;
		}

	public ISpace getRequestScope()
		{
		return mScope;
		}

	public int getVerb()
		{
		return mVerb;
		}

	public String getArgumentValue(String aName)
		{
		return mArguments.get(aName);
		}

	// Only the endpoint's parameters resolve here, and the transreptor's exceptions pass unwrapped.
	public Object source(String aURI, Class aRepresentation) throws Exception
		{
		Object value = mEndpoint.getParameter(aURI.substring("param:".length()));
		if (value instanceof IIdentifier)
			{
			String text = Files.readString(Path.of(URI.create(value.toString())));
			value = (IDeterminateStringRepresentation) () -> text;
			}
		if (aRepresentation.isInstance(value))
			{
			return value;
			}
		NKFContextImpl transrept = new NKFContextImpl(null, mScope, 1, null, value, null);
		mTransreptor.onTransrept(transrept);
		return transrept.getResponse();
		}

	public Object sourcePrimary(Class aRepresentation)
		{
		return mPrimary;
		}

	public void createResponseFrom(Object aResponse)
		{
		mResponse = aResponse;
		}

	public Object getResponse()
		{
		return mResponse;
		}

	// the stand-in host keeps no runtime source identifiers
	public void setRuntimeSourceIdentifier(String aIdentifier)
		{
		}
	}
