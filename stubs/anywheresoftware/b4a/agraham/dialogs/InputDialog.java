// Stand-in of the Dialogs add-on library's InputDialog (not served by any registry): a modal text-input dialog.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	private String input = "";

	/** Returns the DialogResponse of the button pressed; a button whose text is "" is not shown. */
	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		EditText editText = new EditText(ba.context);
		editText.setText(input);
		int answer = Msgbox.showAndWait(new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title).setView(editText), positive, cancel, negative);
		input = editText.getText().toString();
		return answer;
	}
	public String getInput() {
		return input;
	}
}
