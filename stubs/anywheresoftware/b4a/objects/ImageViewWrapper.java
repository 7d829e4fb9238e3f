// Stand-in of the BASIC-to-Java Android runtime's ImageViewWrapper: an ImageView.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	public void Initialize(BA ba, String eventName) {
		setObject(new ImageView(ba.context));
		innerInitialize(ba, eventName);
	}
	/** Sets the bitmap as the view's background. */
	public anywheresoftware.b4a.objects.drawable.BitmapDrawable SetBackgroundImageNew(Bitmap bitmap) {
		anywheresoftware.b4a.objects.drawable.BitmapDrawable drawable = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
		drawable.setObject(new android.graphics.drawable.BitmapDrawable(getObject().getResources(), bitmap));
		getObject().setBackground(drawable.getObject());
		return drawable;
	}
}
