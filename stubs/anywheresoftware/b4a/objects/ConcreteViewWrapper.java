// Stand-in of the BASIC-to-Java Android runtime's ConcreteViewWrapper: any view.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

public class ConcreteViewWrapper extends ViewWrapper<View> {
	public void RemoveView() {
		((ViewGroup) getObject().getParent()).removeView(getObject());
	}
}
