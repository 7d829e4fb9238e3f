// Stand-in of the BASIC-to-Java Android runtime's AbsObjectWrapper: a wrapper of one Android object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}
	public T getObjectOrNull() {
		return object;
	}
	public void setObject(T object) {
		this.object = object;
	}
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static AbsObjectWrapper ConvertToWrapper(AbsObjectWrapper wrapper, Object o) {
		wrapper.setObject(o);
		return wrapper;
	}
}
