// Stand-in for the kernel host's request context.
package org.dorvitor.layer0.nkf;

import org.dorvitor.urii.ISpace;

public interface INKFRequestContext
	{
	// one context stands for the request, the kernel and the kernel's request
	default INKFRequestContext getThisRequest()
		{
		return this;
		}

	default INKFRequestContext getKernelContext()
		{
		return this;
		}

	default INKFRequestContext getThisKernelRequest()
		{
		return this;
		}

	ISpace getRequestScope();

	int getVerb();

	String getArgumentValue(String aName);

	Object source(String aURI, Class aRepresentation) throws Exception;

	Object sourcePrimary(Class aRepresentation);

	void createResponseFrom(Object aResponse);
	}
