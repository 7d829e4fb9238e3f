package com.normelor.shopping;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts main under Robolectric as Android does, and acts on its screen as a user would. */
public class AppRunner {
	public static ActivityController<main> controller;

	/** Starts main in a new process: the process state of the last start is gone, its files stay. */
	public static main start() throws Exception {
		if (main._database != null)
			main._database.getObject().close();
		main.processBA = null;
		main.isFirst = true;
		main.mostCurrent = null;
		main.previousOne = null;
		Field processGlobalsRun = main.class.getDeclaredField("processGlobalsRun");
		processGlobalsRun.setAccessible(true);
		processGlobalsRun.set(null, false);
		nativeactivity.processBA = null;
		controller = Robolectric.buildActivity(main.class).setup();
		idle();
		return controller.get();
	}
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
	public static View tagged(String tag) {
		return main.mostCurrent.getWindow().getDecorView().findViewWithTag(tag);
	}
	public static String text(String tag) {
		return ((TextView) tagged(tag)).getText().toString();
	}
	public static AutoCompleteTextView editor() {
		return find(main.mostCurrent.getWindow().getDecorView(), AutoCompleteTextView.class);
	}
	/** Types the text into the item editor and presses the keyboard's Done. */
	public static void enter(String text) {
		editor().setText(text);
		editor().onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle();
	}
	/** The views of the items on screen: each item's CheckBox, then its label. */
	public static ViewGroup items() {
		return (ViewGroup) find(main.mostCurrent.getWindow().getDecorView(), ScrollView.class).getChildAt(0);
	}
	public static List<String> logs() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			messages.add(item.msg);
		return messages;
	}
	public static void tap(String tag) {
		tagged(tag).performClick();
		idle();
	}
	/** The dialog that opened last. */
	public static AlertDialog lastDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}
	/** Answers the next modal dialog that opens: types the text (unless null) and presses the button. */
	public static void answer(final int button, final String text) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				AlertDialog dialog = lastDialog();
				if (text != null)
					find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
				if (dialog.getButton(button).getVisibility() != View.VISIBLE)
					throw new AssertionError("The dialog has no such button");
				dialog.getButton(button).performClick();
			}
		});
	}
	/** Answers the next modal dialog with Back. */
	public static void answerBack() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ShadowDialog.getLatestDialog().onBackPressed();
			}
		});
	}
	/** The item that the last list dialog showed checked. */
	public static int checkedItem;

	/** Picks an item of the next list dialog that opens. */
	public static void pick(final int index) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				checkedItem = lastDialog().getListView().getCheckedItemPosition();
				shadowOf(lastDialog()).clickOnItem(index);
			}
		});
	}
	public static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view))
			return type.cast(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
	/** The first column of the first row that the query gives on the app's open database. */
	public static String query(String sql, String... args) {
		return DatabaseUtils.stringForQuery(main._database.getObject(), sql, args);
	}
}
