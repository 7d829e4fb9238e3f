// Stand-in of the BASIC-to-Java Android runtime's BALayout: a ViewGroup that places each child at the
// left, top, width and height it was added with.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.Common;

public class BALayout extends ViewGroup {
	public BALayout(Context context) {
		super(context);
	}
	public static void setDeviceScale(float scale) {
		Common.Density = scale;
	}
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left, top;
		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, child.getLayoutParams().width), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(Math.max(0, child.getLayoutParams().height), MeasureSpec.EXACTLY));
		}
		ViewGroup.LayoutParams lp = getLayoutParams();
		setMeasuredDimension(resolveSize(Math.max(0, lp.width), widthMeasureSpec), resolveSize(Math.max(0, lp.height), heightMeasureSpec));
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			child.layout(lp.left, lp.top, lp.left + child.getMeasuredWidth(), lp.top + child.getMeasuredHeight());
		}
	}
}
