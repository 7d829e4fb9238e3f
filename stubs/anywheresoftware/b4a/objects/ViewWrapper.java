// Stand-in of the BASIC-to-Java Android runtime's ViewWrapper: a wrapper of a real Android view that raises
// <event>_click and <event>_longclick in its module where those subs exist.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Wires the view's events to the module's subs named after eventName ("" raises none). */
	protected void innerInitialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul);
		final View view = getObject();
		view.setId(++lastId);
		if (event.length() == 0)
			return;
		if (ba.subExists(event + "_click"))
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(view, event + "_click");
				}
			});
		if (ba.subExists(event + "_longclick"))
			view.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					ba.raiseEvent(view, event + "_longclick");
					return true;
				}
			});
	}
	public Object getTag() {
		return getObject().getTag();
	}
	public void setTag(Object tag) {
		getObject().setTag(tag);
	}
	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}
	/** The width that the view was added with. */
	public int getWidth() {
		return getObject().getLayoutParams().width;
	}
	/** The height that the view was added with. */
	public int getHeight() {
		return getObject().getLayoutParams().height;
	}
	public void setHeight(int height) {
		getObject().getLayoutParams().height = height;
		getObject().requestLayout();
	}
	public void RequestFocus() {
		getObject().requestFocus();
	}
}
