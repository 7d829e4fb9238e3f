// Stand-in of the BASIC-to-Java Android runtime's B4XViewWrapper: the app only makes its XUI object.
package anywheresoftware.b4a.objects;

public class B4XViewWrapper {
	public static class XUI {
	}
}
