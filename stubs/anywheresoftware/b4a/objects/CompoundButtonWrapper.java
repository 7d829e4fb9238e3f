// Stand-in of the BASIC-to-Java Android runtime's CompoundButtonWrapper: a check box that raises
// <event>_checkedchange(checked).
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper {
	public static class CheckBoxWrapper extends TextViewWrapper<CheckBox> {
		public void Initialize(final BA ba, String eventName) {
			setObject(new CheckBox(ba.context));
			innerInitialize(ba, eventName);
			final String event = eventName.toLowerCase(BA.cul) + "_checkedchange";
			if (ba.subExists(event))
				getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton button, boolean checked) {
						ba.raiseEvent(button, event, checked);
					}
				});
		}
		public void setChecked(boolean checked) {
			getObject().setChecked(checked);
		}
	}
}
