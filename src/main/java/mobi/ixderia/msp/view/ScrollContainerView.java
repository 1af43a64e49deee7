/*
 * Wraps one ScrollView made with the object, sized from the ViewStyle and set to fill its
 * viewport, so a shorter child is stretched to the visible height. Its loadBitmap returns the
 * decoded bitmap without the mScale scaling that its sibling views apply.
 */
package mobi.ixderia.msp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import mobi.ixderia.msp.dialog.BitmapCache;
import mobi.ixderia.msp.dialog.ViewStyle;

public class ScrollContainerView extends ContainerView {

	private ScrollView mScrollView;

	public ScrollContainerView(ViewStyle style, Context context) {
		super(style, context);

		mScrollView = new ScrollView(context);
	}

	@Override
	public Bitmap loadBitmap(Context context, String imageName) {

		return BitmapCache.decodeBitmap(context, imageName);
	}

	public View createView() {

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				style.getWidth(), style.getHeight());

		mScrollView.setLayoutParams(params);

		mScrollView.setFillViewport(true);

		if (background != null) {
			mScrollView.setBackgroundDrawable(background);
		}

		return mScrollView;
	}

}
