// Stand-in of the JavaObject add-on library (not served by any registry): calls the wrapped object's methods
// by reflection.
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** Runs the public method of that name that takes as many arguments as given (null: none). */
	public Object RunMethod(String methodName, Object[] args) throws Exception {
		int count = args == null ? 0 : args.length;
		for (Method m : getObject().getClass().getMethods()) {
			if (m.getName().equals(methodName) && m.getParameterTypes().length == count)
				return m.invoke(getObject(), args);
		}
		throw new NoSuchMethodException(methodName);
	}
}
