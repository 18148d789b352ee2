// Stand-in for the kernel host's base class of transreptors.
package org.dorvitor.module.standard.endpoint;

import org.dorvitor.layer0.nkf.INKFRequestContext;

public abstract class StandardTransreptorImpl
	{
	// The stand-in host runs one request at a time and is handed its one transreptor, so these
	// keep nothing.
	protected void declareThreadSafe()
		{
		}

	protected void declareToRepresentation(Class aRepresentation)
		{
		}

	public abstract void onTransrept(INKFRequestContext aContext) throws Exception;
	}
