// Stand-in for the kernel host's base class of accessors.
package org.dorvitor.module.standard.endpoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dorvitor.container.IKernel;
import org.dorvitor.layer0.meta.IEndpointArgumentMeta;
import org.dorvitor.layer0.nkf.INKFParameters;
import org.dorvitor.layer0.nkf.INKFRequestContext;
import org.dorvitor.layer0.nkf.impl.INKFParametersControl;
import org.dorvitor.urii.ISpace;

public abstract class StandardAccessorImpl
	{
	protected final Meta mMeta = new Meta();
	private final Parameters mParameters = new Parameters();

	// the endpoint's declarations, which a META request answers with
	public static class Meta
		{
		private String mName;
		private int mVerbs = 1;
		private IEndpointArgumentMeta mArgument;
		private final List<Class> mRepresentations = new ArrayList<>();

		public String getName()
			{
			return mName;
			}

		@Override
		public String toString()
			{
			return "name: " + mName + "\nverbs: " + mVerbs + "\nargument: " + mArgument + "\nrepresentations: " + mRepresentations;
			}
		}

	// the host sets module parameters through one object that both views read
	public static class Parameters extends HashMap<String, List<Object>> implements INKFParameters, INKFParametersControl
		{
		public Object getParamValue(String aName)
			{
			return containsKey(aName) ? get(aName).get(0) : null;
			}

		public List<Object> getParamValues(String aName)
			{
			return getOrDefault(aName, List.of());
			}

		public void addParamValue(String aName, Object aValue)
			{
			computeIfAbsent(aName, k -> new ArrayList<>()).add(aValue);
			}
		}

	public INKFParametersControl getParameters()
		{
		return mParameters;
		}

	public Object getParameter(String aName)
		{
		return mParameters.getParamValue(aName);
		}

	public Meta getMeta()
		{
		return mMeta;
		}

	protected void declareName(String aName)
		{
		mMeta.mName = aName;
		}

	protected void declareSupportedVerbs(int aVerbs)
		{
		mMeta.mVerbs = aVerbs;
		}

	protected void declareArgument(IEndpointArgumentMeta aArgument)
		{
		mMeta.mArgument = aArgument;
		}

	protected void declareSourceRepresentation(Class aRepresentation)
		{
		mMeta.mRepresentations.add(aRepresentation);
		}

	// The stand-in host runs one request at a time, passes every parameter and gives each
	// request its scope, so these keep nothing.
	protected void declareThreadSafe()
		{
		}

	protected void declareTolerantParameters()
		{
		}

	public void onCommissionEndpoint(IKernel aKernel, ISpace aSpace) throws Exception
		{
		}

	protected void onMeta(INKFRequestContext aContext)
		{
		aContext.createResponseFrom(mMeta);
		}

	public abstract void onRequest(INKFRequestContext aContext) throws Exception;
	}
