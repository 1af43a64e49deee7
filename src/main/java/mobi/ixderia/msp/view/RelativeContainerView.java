/*
 * Wraps one RelativeLayout made with the object and sized from the ViewStyle, with padding,
 * margins and background taken from the inherited fields rather than the style getters. Each
 * createView call reconfigures and returns that same layout.
 */
package mobi.ixderia.msp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import mobi.ixderia.msp.dialog.BitmapCache;
import mobi.ixderia.msp.dialog.ViewStyle;

public class RelativeContainerView extends ContainerView {

	private RelativeLayout mRelativeLayout;

	public RelativeContainerView(ViewStyle style, Context context) {
		super(style, context);

		mRelativeLayout = new RelativeLayout(context);
	}

	@Override
	public Bitmap loadBitmap(Context context, String imageName) {
		Bitmap bitmap = BitmapCache.decodeBitmap(context, imageName);

		return scaleBitmap(BitmapCache.mScale, BitmapCache.mScale, bitmap);
	}

	public View createView() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				style.getWidth(), style.getHeight());

		mRelativeLayout.setPadding(paddingLeft, paddingTop, paddingRight,
				paddingBottom);
		params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
		mRelativeLayout.setLayoutParams(params);
		// A null background keeps whatever the layout already shows.
		if (background != null) {
			mRelativeLayout.setBackgroundDrawable(background);
		}
		return mRelativeLayout;
	}
}
