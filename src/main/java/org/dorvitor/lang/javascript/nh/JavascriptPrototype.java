/*
 * Runs an endpoint whose behaviour comes from a JavaScript "script" parameter. Commissioning reads
 * the parameters to set the endpoint name, the supported verbs, the accepted representations of
 * the primary argument and the produced representations, then hands over to the base class. Each
 * request either answers with metadata for the META verb, or runs the script with the request
 * context bound. The script runs under a context class loader built from the request scope.
 */
package org.dorvitor.lang.javascript.nh;

import java.util.List;

import javax.script.Bindings;
import javax.script.CompiledScript;
import javax.script.ScriptException;
import javax.script.SimpleBindings;

import org.dorvitor.container.IKernel;
import org.dorvitor.layer0.meta.IEndpointArgumentMeta;
import org.dorvitor.layer0.meta.impl.EndpointArgumentMetaImpl;
import org.dorvitor.layer0.nkf.INKFParameters;
import org.dorvitor.layer0.nkf.INKFRequestContext;
import org.dorvitor.layer0.nkf.impl.INKFParametersControl;
import org.dorvitor.layer0.nkf.impl.NKFContextImpl;
import org.dorvitor.layer0.util.RequestScopeClassLoader;
import org.dorvitor.layer0.util.Utils;
import org.dorvitor.module.standard.endpoint.StandardAccessorImpl;
import org.dorvitor.urii.IIdentifier;
import org.dorvitor.urii.ISpace;
import org.dorvitor.urii.impl.DorviTorException;

/**
 * Standard prototype accessor for JavaScript based endpoints.
 */
public class JavascriptPrototype extends StandardAccessorImpl
	{
    /**
     * constructor
     */
	public JavascriptPrototype()
		{
		declareThreadSafe();
		declareTolerantParameters();
		}

    /**
     * Bit set parsed from the "verbs" parameter during commissioning.
     */
    private int mVerbs;

    @Override
    public String toString()
    	{
    	// The name is the one given to declareName during commissioning.
    	return mMeta.getName();
    	}

    /**
     * overload the super-classes commissioning to include adding declarations
     * from the module.xml file.
     * 
     * @param aKernel the Container for accessing module resources
     * @param aContext the arbiter for class loading
     */
    @Override
    public void onCommissionEndpoint(IKernel aKernel, ISpace aContext) throws Exception
    	{
    	INKFParametersControl parameters = getParameters();
    	
    	Object script = getParameter("script");
    	// Only an identifier value names the endpoint after the script. Any other value, including
    	// null, gets the fixed name.
    	if (script instanceof IIdentifier)
    		{
    		declareName(((IIdentifier) script).toString());
    		}
    	else
    		{
    		declareName("JavascriptNashorn");
    		}

    	//gather verbs
        String verbsString = (String)((INKFParameters)parameters).getParamValue("verbs");
        mVerbs = Utils.parseVerbList(verbsString);
        // A zero result from parsing skips the verb declaration entirely.
        if (mVerbs != 0)
            {
            declareSupportedVerbs(mVerbs);
            }
        
    	//find parameters        
        List<Object> paramValues = ((INKFParameters)parameters).getParamValues("fromRepresentation");

        // One class for each fromRepresentation value, in parameter order, and an empty array when
        // none is given. Each name is loaded through the space's class loader, so an unknown class
        // name throws and aborts commissioning.
        Class fromRepresentations[] = new Class[paramValues.size()];
        for (int i = 0; i < fromRepresentations.length; i++)
        	{
            String fromRepString = (String) paramValues.get(i);
            fromRepresentations[i] = aContext.getClassLoader().loadClass(fromRepString);
        	}

        // The primary argument carries only its accepted representations; the other metadata
        // fields are null.
        IEndpointArgumentMeta arg = new EndpointArgumentMetaImpl("primary", null, null, null, null, false, fromRepresentations);
        
        //declare primary argument
        declareArgument(arg);
        
        //declare to
        paramValues = ((INKFParameters)parameters).getParamValues("toRepresentation");
        for (int i = 0; i < paramValues.size(); i++)
            {
            String toRepString = (String) paramValues.get(i);

            // Each toRepresentation name is loaded the same way, so an unknown name also aborts
            // commissioning.
            declareSourceRepresentation(aContext.getClassLoader().loadClass(toRepString));
            }

        // The base commissioning runs only after every declaration above has been made.
        super.onCommissionEndpoint(aKernel, aContext);
    	}
    
    
    /**
     * try and make it so
     */
    public void onRequest(INKFRequestContext context) throws Exception
    	{
        //256 is the META verb
        if(context.getThisRequest().getVerb() == 256)
            {
            super.onMeta(context);
            }
        else
            {
            // The request argument named after this endpoint's own name is recorded on the context
            // as the runtime source identifier. The cast requires the context to be an
            // NKFContextImpl.
            String sourceIdentifier = context.getThisRequest().getArgumentValue(getMeta().getName());
            ((NKFContextImpl)context).setRuntimeSourceIdentifier(sourceIdentifier);
            
            // The caller's loader is restored in finally, so the thread never keeps the
            // request-scope loader after the script finishes or fails.
            ClassLoader oldCL = Thread.currentThread().getContextClassLoader();
            try
            	{
            	ClassLoader CL = new RequestScopeClassLoader(context.getKernelContext().getThisKernelRequest().getRequestScope());
            	Thread.currentThread().setContextClassLoader(CL);
            	
                // The script is sourced as a CompiledScript on every call, and its only binding is
                // "context". Any ScriptException from compiling or running it becomes the
                // DorviTorException below.
                CompiledScript s = (CompiledScript)context.source("param:script", CompiledScript.class);
                Bindings b = new SimpleBindings();
                b.put("context",context);
                s.eval(b);
    			}
            catch (ScriptException e)
    			{
    			// The line number comes from the ScriptException and is -1 when the engine did not
    			// report one.
    			throw new DorviTorException("JavascriptException","line: "+e.getLineNumber()+"  "+e.getMessage(),e);
    			}
			finally
				{
				Thread.currentThread().setContextClassLoader(oldCL);
				}
            }
    	}
	}
