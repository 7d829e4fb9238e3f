// Stand-in of the BASIC-to-Java Android runtime's Map: a wrapper of a java.util.Map that keeps its order.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
	public void Initialize() {
		setObject(new LinkedHashMap<Object, Object>());
	}
	public void Put(Object key, Object value) {
		getObject().put(key, value);
	}
	public Object Get(Object key) {
		return getObject().get(key);
	}
}
