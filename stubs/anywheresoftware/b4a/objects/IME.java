// Stand-in of the BASIC-to-Java Android runtime's IME: the soft keyboard.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
	public void HideKeyboard(BA ba) {
		((InputMethodManager) ba.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ba.vg.getWindowToken(), 0);
	}
}
