/*
 * Checks the Nashorn JavaScript endpoint against the stub host along two paths: compile() hands a
 * script straight to JavascriptCompiler as a context's primary, and request() commissions a fresh
 * JavascriptPrototype with the script as its 'script' parameter, then sends one request whose
 * context carries the compiler as transreptor. Each call builds its own prototype and context, so
 * the tests share only the space.
 */
package org.dorvitor.lang.javascript.nh;

import static org.junit.Assert.*;

import java.util.Map;

import javax.script.CompiledScript;
import javax.script.ScriptException;

import org.dorvitor.layer0.nkf.impl.NKFContextImpl;
import org.dorvitor.layer1.representation.IDeterminateStringRepresentation;
import org.dorvitor.urii.ISpace;
import org.dorvitor.urii.impl.DorviTorException;
import org.junit.Test;

public class JavascriptPrototypeTest
	{
	private final ISpace mSpace = getClass()::getClassLoader;

	private Object compile(IDeterminateStringRepresentation aScript) throws Exception
		{
		NKFContextImpl context = new NKFContextImpl(null, mSpace, 1, null, aScript, null);
		new JavascriptCompiler().onTransrept(context);
		return context.getResponse();
		}

	// joins the prototype and the compiler as stubs/Example.java does
	private Object request(String aScript, int aVerb, Map<String, Object> aParams) throws Exception
		{
		JavascriptPrototype prototype = new JavascriptPrototype();
		prototype.getParameters().addParamValue("script", (IDeterminateStringRepresentation) () -> aScript);
		aParams.forEach(prototype.getParameters()::addParamValue);
		prototype.onCommissionEndpoint(null, mSpace);
		// Every request gets the argument name=World, and the stub's source() calls the compiler
		// only when a parameter is not already the asked-for representation.
		NKFContextImpl context = new NKFContextImpl(prototype, mSpace, aVerb, Map.of("name", "World"), null, new JavascriptCompiler());
		prototype.onRequest(context);
		return context.getResponse();
		}

	@Test
	public void compiles() throws Exception
		{
		assertEquals(42, ((CompiledScript) compile(() -> "6 * 7")).eval());
		assertThrows(ScriptException.class, () -> compile(() -> "6 *"));
		}

	@Test
	public void commissionsAndAnswersMeta() throws Exception
		{
		// 256 is META, and SOURCE,SINK parse to 1|2, which gives the expected 3; 'throw 1' would
		// fail if run, so neither commissioning nor the META answer may run it.
		String meta = request("throw 1", 256, Map.of("verbs", "SOURCE,SINK", "fromRepresentation", "java.lang.String", "toRepresentation", "java.lang.Integer")).toString();
		assertEquals("name: JavascriptNashorn\nverbs: 3\nargument: primary [class java.lang.String]\nrepresentations: [class java.lang.Integer]", meta);
		assertThrows(ClassNotFoundException.class, () -> request("", 1, Map.of("fromRepresentation", "no.Such")));
		}

	@Test
	public void runsRequests() throws Exception
		{
		assertEquals("Hello World", request("context.createResponseFrom('Hello ' + context.getThisRequest().getArgumentValue('name'))", 1, Map.of()));
		ClassLoader before = Thread.currentThread().getContextClassLoader();
		// The throw sits on the script's second line, and the message must report that line; the
		// next check expects the thread's context class loader to be restored after this failure.
		Exception e = assertThrows(DorviTorException.class, () -> request("1;\nthrow 1", 1, Map.of()));
		assertTrue(e.getMessage().contains("JavascriptException: line: 2"));
		assertSame(before, Thread.currentThread().getContextClassLoader());
		}
	}
