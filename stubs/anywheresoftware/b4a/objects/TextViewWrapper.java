// Stand-in of the BASIC-to-Java Android runtime's TextViewWrapper: what labels, edit texts and check boxes share.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public void setText(CharSequence text) {
		getObject().setText(text);
	}
	public String getText() {
		return getObject().getText().toString();
	}
	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}
	/** Size in scaled pixels, as setTextSize takes it. */
	public float getTextSize() {
		return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity;
	}
	public void setTextSize(float size) {
		getObject().setTextSize(size);
	}
	public void setGravity(int gravity) {
		getObject().setGravity(gravity);
	}
	public void setSingleLine(boolean singleLine) {
		getObject().setSingleLine(singleLine);
	}
	public Typeface getTypeface() {
		return getObject().getTypeface();
	}
}
