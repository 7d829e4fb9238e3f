/*
 * A manual check rather than an assertion test. It sends Robolectric's log to standard output,
 * walks the visible view tree, then renders the decor view with native graphics into a PNG.
 */
package com.normelor.shopping;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does, prints its log and the text of each view, and saves the screen in target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		// Routing ShadowLog to System.out prints the B4A log lines written during the start.
		ShadowLog.stream = System.out;
		View screen = AppRunner.start().getWindow().getDecorView();
		print(screen, "");
		// The decor view must already be laid out, because createBitmap throws on a width or
		// height of 0.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target folder must already exist, because FileOutputStream does not create folders.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved in target/screen.png");
	}
	private static void print(View view, String indent) {
		// A hidden view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// An anonymous view subclass prints its superclass's simple name, because an anonymous
		// class has an empty one. A TextView line looks like: TextView [mnu_tytul] " Shopping
		// List", with the hint added when it has one.
		System.out.println(indent + (view.getClass().isAnonymousClass() ? view.getClass().getSuperclass() : view.getClass()).getSimpleName() + (view.getTag() == null ? "" : " [" + view.getTag() + "]")
				+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" + (((TextView) view).getHint() == null ? "" : " hint \"" + ((TextView) view).getHint() + "\"") : ""));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
