/*
 * Turns a string representation into a Nashorn CompiledScript. The constructor declares
 * CompiledScript as the target representation. onTransrept reads the primary source as a string
 * and compiles it while the thread's context class loader is one built from the request scope. It
 * then responds with the compiled script.
 */
package org.dorvitor.lang.javascript.nh;

import javax.script.Compilable;
import javax.script.CompiledScript;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import org.dorvitor.layer0.nkf.INKFRequestContext;
import org.dorvitor.layer0.util.RequestScopeClassLoader;
import org.dorvitor.layer1.representation.IDeterminateStringRepresentation;
import org.dorvitor.module.standard.endpoint.StandardTransreptorImpl;

/**
 * Compiles a string representation into its native representation
 */
public class JavascriptCompiler extends StandardTransreptorImpl
	{
    /**
     * constructor
     */
    public JavascriptCompiler()
        {
        declareThreadSafe();
        declareToRepresentation(CompiledScript.class);
        }
        
    /**
     * execute the compilation
     */
    public void onTransrept(INKFRequestContext context) throws Exception
        {
        IDeterminateStringRepresentation ds = (IDeterminateStringRepresentation) context.sourcePrimary(IDeterminateStringRepresentation.class);
        
        // The caller's loader is saved so the finally block puts it back, whether compiling
        // succeeds or throws.
        ClassLoader oldCL = Thread.currentThread().getContextClassLoader();
        try
        	{
        	ClassLoader CL = new RequestScopeClassLoader(context.getKernelContext().getThisKernelRequest().getRequestScope());
        	Thread.currentThread().setContextClassLoader(CL);
        	
        	// A new manager and engine are created on every call, so requests share no engine
        	// state.
        	ScriptEngine engine = new ScriptEngineManager().getEngineByName("nashorn");
            Compilable compiler = (Compilable) engine;

            CompiledScript rep = compiler.compile(ds.getString());
            
            context.createResponseFrom(rep);
        	}
        finally
        	{
        	Thread.currentThread().setContextClassLoader(oldCL);
        	}    
        }
    }
