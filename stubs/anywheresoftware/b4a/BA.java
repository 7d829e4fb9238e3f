// Stand-in of the BASIC-to-Java Android runtime's BA (not served by any registry): one per module instance,
// it raises events into the module's subs and keeps the process state that a module's BAs share.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static String packageName;
	public static Context applicationContext;
	public final Context context;
	public final BALayout vg;
	public final Activity activity;
	public final SharedProcessBA sharedProcessBA;
	private HashMap<String, Method> htSubs = new HashMap<String, Method>();

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		Exception lastException;
		Object sender;
		boolean isActivityPaused;
		final ArrayList<WaitingSub> waitingSubs = new ArrayList<WaitingSub>();
	}
	private static class WaitingSub {
		String event;
		Object sender;
		ResumableSub rs;
		BA ba;
	}
	public interface IterableList {
		int getSize();
		Object Get(int index);
	}
	public abstract static class ResumableSub {
		public int state;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public BA(Context context, BALayout vg, BA sharedProcessBA, String packageName, String className) {
		this.context = context;
		this.vg = vg;
		this.activity = context instanceof Activity ? (Activity) context : null;
		if (sharedProcessBA == null) {
			this.sharedProcessBA = new SharedProcessBA();
			BA.applicationContext = context.getApplicationContext();
			BA.packageName = packageName;
		} else {
			this.sharedProcessBA = sharedProcessBA.sharedProcessBA;
			this.htSubs = sharedProcessBA.htSubs;
		}
	}
	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}
	public boolean subExists(String sub) {
		return htSubs.containsKey(sub.toLowerCase(cul));
	}
	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		if (sharedProcessBA.isActivityPaused && !allowDuringPause)
			return null;
		event = event.toLowerCase(cul);
		for (WaitingSub w : sharedProcessBA.waitingSubs) {
			if (w.event.equals(event) && w.sender == sender) {
				sharedProcessBA.waitingSubs.remove(w);
				try {
					w.rs.resume(w.ba, params);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				return null;
			}
		}
		Method m = htSubs.get(event);
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		Object previousSender = sharedProcessBA.sender;
		sharedProcessBA.sender = sender;
		try {
			return m.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			sharedProcessBA.sender = previousSender;
		}
	}
	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}
	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
			}
		});
	}
	/** Lets the next event of this name from this sender resume the sub instead of raising it. */
	public void waitFor(String event, ResumableSub rs, Object sender) {
		WaitingSub w = new WaitingSub();
		w.event = event.toLowerCase(cul);
		w.sender = sender;
		w.rs = rs;
		w.ba = this;
		sharedProcessBA.waitingSubs.add(w);
	}
	public void setActivityPaused(boolean value) {
		sharedProcessBA.isActivityPaused = value;
	}
	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}
	public Exception getLastException() {
		return sharedProcessBA.lastException;
	}
	public Object getSender() {
		return sharedProcessBA.sender;
	}
	/** No hooks are registered. */
	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}
	/** Nothing in the app waits on another activity's result. */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}
	/** The app runs as built, not in a debugger shell. */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}
	public static void LogInfo(String message) {
		Log.i("B4A", message);
	}
	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}
	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}
	public static String NumberToString(double value) {
		return value == (long) value ? Long.toString((long) value) : Double.toString(value);
	}
	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}
}
