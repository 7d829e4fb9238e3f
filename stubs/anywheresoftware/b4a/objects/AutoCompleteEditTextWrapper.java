// Stand-in of the BASIC-to-Java Android runtime's AutoCompleteEditTextWrapper: an AutoCompleteTextView that
// offers the items given to SetItems2 and raises <event>_enterpressed on its IME action or Enter.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class AutoCompleteEditTextWrapper extends TextViewWrapper<AutoCompleteTextView> {
	public void Initialize(final BA ba, String eventName) {
		setObject(new AutoCompleteTextView(ba.context));
		innerInitialize(ba, eventName);
		final String event = eventName.toLowerCase(BA.cul) + "_enterpressed";
		if (ba.subExists(event))
			getObject().setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
					if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN)
						ba.raiseEvent(v, event);
					return true;
				}
			});
	}
	public void setForceDoneButton(boolean force) {
		getObject().setImeOptions(force ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_UNSPECIFIED);
	}
	public void setInputType(int inputType) {
		getObject().setInputType(inputType);
	}
	public void setHint(String hint) {
		getObject().setHint(hint);
	}
	public void setHintColor(int color) {
		getObject().setHintTextColor(color);
	}
	public void setSelectionStart(int start) {
		getObject().setSelection(start);
	}
	/** Offers these items as suggestions, shown in the given style. */
	public void SetItems2(BA ba, List items, final Typeface typeface, final int gravity, final float textSize, final int textColor) {
		getObject().setAdapter(new ArrayAdapter<Object>(getObject().getContext(), android.R.layout.simple_dropdown_item_1line, items.getObject()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView item = (TextView) super.getView(position, convertView, parent);
				item.setTypeface(typeface);
				item.setGravity(gravity);
				item.setTextSize(textSize);
				item.setTextColor(textColor);
				return item;
			}
		});
	}
}
