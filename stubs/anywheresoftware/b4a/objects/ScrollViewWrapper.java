// Stand-in of the BASIC-to-Java Android runtime's ScrollViewWrapper: a vertical ScrollView holding one panel
// as wide as the ScrollView is placed.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	public void Initialize(BA ba, int height) {
		final BALayout panel = new BALayout(ba.context);
		ScrollView scrollView = new ScrollView(ba.context) {
			@Override
			public void setLayoutParams(ViewGroup.LayoutParams params) {
				super.setLayoutParams(params);
				panel.getLayoutParams().width = params.width;
			}
		};
		scrollView.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
		setObject(scrollView);
		innerInitialize(ba, "");
	}
	public PanelWrapper getPanel() {
		PanelWrapper panel = new PanelWrapper();
		panel.setObject((ViewGroup) getObject().getChildAt(0));
		return panel;
	}
}
