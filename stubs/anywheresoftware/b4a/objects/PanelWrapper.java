// Stand-in of the BASIC-to-Java Android runtime's PanelWrapper: a view group that places each child at
// absolute left, top, width and height.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}
	public void RemoveViewAt(int index) {
		getObject().removeViewAt(index);
	}
	public int getNumberOfViews() {
		return getObject().getChildCount();
	}
}
