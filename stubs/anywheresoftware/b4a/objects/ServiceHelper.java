// Stand-in of the BASIC-to-Java Android runtime's ServiceHelper: the starter module needs no service here.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** Returns true: the calling activity goes on and posts its own Runnable. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable runnable, boolean forceInvoke) {
			return true;
		}
	}
}
