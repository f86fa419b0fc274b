// Stand-in for cocos2d for Android: calls a method by name, as cocos2d's selectors do.
package org.cocos2d.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class CCSelector
{
	private CCSelector()
	{
	}

	public static Method find(Object target, String name, Class<?>... types)
	{
		try
		{
			Method m = target.getClass().getMethod(name, types);
			m.setAccessible(true);
			return m;
		}
		catch (NoSuchMethodException e)
		{
			throw new RuntimeException(target.getClass().getName() + " has no public method " + name, e);
		}
	}

	public static void call(Method m, Object target, Object... args)
	{
		try
		{
			m.invoke(target, args);
		}
		catch (InvocationTargetException e)
		{
			Throwable c = e.getCause();
			if (c instanceof RuntimeException)
				throw (RuntimeException) c;
			if (c instanceof Error)
				throw (Error) c;
			throw new RuntimeException(c);
		}
		catch (IllegalAccessException e)
		{
			throw new RuntimeException(e);
		}
	}
}
