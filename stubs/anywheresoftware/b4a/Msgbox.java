// Stand-in of the BASIC-to-Java Android runtime's modal dialogs: a dialog returns only when the user has
// answered it, while the main thread's messages go on being handled, as on a device.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static AlertDialog current;
	private static Integer answer;
	/** Answers the open dialog with the button pressed or the item picked. */
	public static final DialogInterface.OnClickListener answerWith = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			answer = which;
		}
	};

	/** Closes an open modal dialog, which then answers CANCEL. */
	public static void dismiss(boolean closeDialog) {
		if (current != null) {
			isDismissing = true;
			answer = DialogInterface.BUTTON_NEUTRAL;
			current.dismiss();
		}
	}
	/** Shows the dialog with the buttons whose text is not "", and returns the answer; Back answers CANCEL. */
	public static int showAndWait(AlertDialog.Builder builder, String positive, String cancel, String negative) {
		if (positive.length() > 0)
			builder.setPositiveButton(positive, answerWith);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, answerWith);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, answerWith);
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				answer = DialogInterface.BUTTON_NEUTRAL;
			}
		});
		answer = null;
		current = builder.show();
		try {
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			Method recycle = Message.class.getDeclaredMethod("recycleUnchecked");
			recycle.setAccessible(true);
			while (answer == null) {
				Message m = (Message) next.invoke(queue);
				m.getTarget().dispatchMessage(m);
				recycle.invoke(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		current.dismiss();
		current = null;
		return answer;
	}
}
