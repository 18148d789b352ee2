// Stand-in for the kernel host's base class of transreptors.
package org.dorvitor.module.standard.endpoint;

import org.dorvitor.layer0.nkf.INKFRequestContext;

public abstract class StandardTransreptorImpl
	{
	private Class mToRepresentation;

	// the stand-in host runs one request at a time
	protected void declareThreadSafe()
		{
		}

	protected void declareToRepresentation(Class aRepresentation)
		{
		mToRepresentation = aRepresentation;
		}

	public Class getToRepresentation()
		{
		return mToRepresentation;
		}

	public abstract void onTransrept(INKFRequestContext aContext) throws Exception;
	}
