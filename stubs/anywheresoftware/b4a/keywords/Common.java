// Stand-in of the BASIC-to-Java Android runtime's keywords (Common), written from the app's calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;

	public static class Colors {
		public static final int Black = Color.BLACK, White = Color.WHITE, Gray = Color.GRAY, LightGray = Color.LTGRAY,
				DarkGray = Color.DKGRAY, Transparent = Color.TRANSPARENT, Magenta = Color.MAGENTA, Blue = Color.BLUE,
				Green = Color.GREEN;
		public static int RGB(int r, int g, int b) {
			return Color.rgb(r, g, b);
		}
	}
	public static class Gravity {
		public static final int LEFT = android.view.Gravity.LEFT, RIGHT = android.view.Gravity.RIGHT, TOP = android.view.Gravity.TOP,
				CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL, FILL = android.view.Gravity.FILL;
	}
	public static class KeyCodes {
		public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
	}
	public static class DialogResponse {
		public static final int POSITIVE = -1, CANCEL = -3, NEGATIVE = -2;
	}
	public static class Bit {
		public static int And(int a, int b) {
			return a & b;
		}
		public static int Or(int a, int b) {
			return a | b;
		}
	}
	public static class File {
		public static String getDirAssets() {
			return "AssetsDir";
		}
		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().toString();
		}
		public static String getDirDefaultExternal() {
			return BA.applicationContext.getExternalFilesDir(null).toString();
		}
		public static boolean Exists(String dir, String fileName) {
			return new java.io.File(dir, fileName).exists();
		}
	}

	public static boolean Not(boolean value) {
		return !value;
	}
	public static int DipToCurrent(int length) {
		return (int) (Density * length);
	}
	/** Percent of the activity's width. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}
	/** Percent of the activity's height. */
	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}
	public static void LogImpl(String logId, String message, int color) {
		Log.i("B4A", message);
	}
	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
	public static Object Sender(BA ba) {
		return ba.getSender();
	}
	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}
	public static List ArrayToList(Object[] array) {
		List list = new List();
		list.Initialize();
		for (Object o : array)
			list.Add(o);
		return list;
	}
	/**
	 * The format argument is ignored in this stub, so a number always comes out in the runtime's
	 * default number text and anything else as its plain text, unlike the runtime, which applies a
	 * smart-string format that is given.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return value instanceof Number ? BA.NumberToString(((Number) value).doubleValue()) : BA.ObjectToString(value);
	}
	/** Starts an activity, given its class or an Intent. */
	public static void StartActivity(BA ba, Object activity) {
		Intent intent = activity instanceof Intent ? (Intent) activity : new Intent(ba.context, (Class<?>) activity);
		if (ba.activity == null)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(intent);
	}
	/** Ends the process. */
	public static void ExitApplication() {
		System.exit(0);
	}
	/** An empty file name (whose real name is hidden) loads one plain mid-grey placeholder. */
	public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws IOException {
		AbsObjectWrapper<Bitmap> bitmap = new AbsObjectWrapper<Bitmap>();
		if (fileName.length() == 0) {
			Bitmap grey = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
			grey.eraseColor(0xFF767676);
			bitmap.setObject(grey);
		} else {
			InputStream in = dir.equals(File.getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
					: new java.io.FileInputStream(new java.io.File(dir, fileName));
			try {
				bitmap.setObject(BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
		}
		return bitmap;
	}
	/** Loads the bitmap scaled to fit width and height (keeping its ratio when asked). */
	public static AbsObjectWrapper<Bitmap> LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws IOException {
		AbsObjectWrapper<Bitmap> bitmap = LoadBitmap(dir, fileName);
		Bitmap b = bitmap.getObject();
		if (b != null) {
			float scaleX = (float) width / b.getWidth(), scaleY = (float) height / b.getHeight();
			if (keepAspectRatio)
				scaleX = scaleY = Math.min(scaleX, scaleY);
			bitmap.setObject(Bitmap.createScaledBitmap(b, Math.max(1, (int) (b.getWidth() * scaleX)), Math.max(1, (int) (b.getHeight() * scaleY)), true));
		}
		return bitmap;
	}
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		ba.waitFor(event, rs, sender);
	}
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}
	/**
	 * The icon argument is ignored in this stub, so the dialog never shows an icon, unlike the
	 * runtime, which shows an icon that is given beside the title.
	 */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		return Msgbox.showAndWait(new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title), positive, cancel, negative);
	}
	/** Returns the index of the item tapped, or CANCEL. */
	public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = BA.ObjectToCharSequence(items.Get(i));
		return Msgbox.showAndWait(new AlertDialog.Builder(ba.context).setTitle(title).setSingleChoiceItems(texts, checkedItem, Msgbox.answerWith), "", "", "");
	}
}
