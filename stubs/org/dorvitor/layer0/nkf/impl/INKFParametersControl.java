// Stand-in for the kernel host's control of an endpoint's module parameters.
package org.dorvitor.layer0.nkf.impl;

public interface INKFParametersControl
	{
	void addParamValue(String aName, Object aValue);
	}
