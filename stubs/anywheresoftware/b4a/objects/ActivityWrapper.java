// Stand-in of the BASIC-to-Java Android runtime's ActivityWrapper: the activity's BALayout.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper(BA ba, String eventName) {
		setObject(ba.vg);
	}
	/** Nothing to do: the app does not run in a debugger shell. */
	public void reinitializeForShell(BA ba, String eventName) {
	}
	/** A snapshot of all the views inside the activity, each parent before its children. */
	public BA.IterableList GetAllViewsRecursive() {
		List views = new List();
		views.Initialize();
		addAllViews(getObject(), views);
		return views;
	}
	private static void addAllViews(ViewGroup parent, List views) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View view = parent.getChildAt(i);
			views.Add(view);
			if (view instanceof ViewGroup)
				addAllViews((ViewGroup) view, views);
		}
	}
}
