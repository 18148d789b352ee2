// Stand-in for the kernel host: commissions one JavaScript endpoint and sends it one request.
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.dorvitor.lang.javascript.nh.JavascriptCompiler;
import org.dorvitor.lang.javascript.nh.JavascriptPrototype;
import org.dorvitor.layer0.nkf.impl.NKFContextImpl;
import org.dorvitor.layer0.util.Utils;
import org.dorvitor.urii.IIdentifier;
import org.dorvitor.urii.ISpace;

public class Example
	{
	public static void main(String[] aArgs) throws Exception
		{
		String uri = Path.of(aArgs[0]).toUri().toString();
		JavascriptPrototype prototype = new JavascriptPrototype();
		prototype.getParameters().addParamValue("script", new IIdentifier()
			{
			@Override
			public String toString()
				{
				return uri;
				}
			});
		// pairs before the verb are endpoint parameters, those after it request arguments
		int verb = 0;
		Map<String, String> arguments = new HashMap<>();
		for (int i = 1; i < aArgs.length; i++)
			{
			String[] pair = aArgs[i].split("=", 2);
			if (pair.length == 1)
				{
				verb = Utils.parseVerbList(pair[0]);
				}
			else if (verb == 0)
				{
				prototype.getParameters().addParamValue(pair[0], pair[1]);
				}
			else
				{
				arguments.put(pair[0], pair[1]);
				}
			}
		ISpace space = Example.class::getClassLoader;
		prototype.onCommissionEndpoint(null, space);
		NKFContextImpl context = new NKFContextImpl(prototype, space, verb, arguments, null, new JavascriptCompiler());
		prototype.onRequest(context);
		System.out.println(context.getResponse());
		}
	}
