// Stand-in for the kernel host's view of an endpoint's module parameters.
package org.dorvitor.layer0.nkf;

import java.util.List;

public interface INKFParameters
	{
	Object getParamValue(String aName);

	List<Object> getParamValues(String aName);
	}
