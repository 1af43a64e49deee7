/*
 * Wraps one LinearLayout and configures it on each createView call from the ViewStyle's size,
 * padding, margins, orientation, gravity and weight, plus the inherited background.
 */
package mobi.ixderia.msp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import mobi.ixderia.msp.dialog.BitmapCache;
import mobi.ixderia.msp.dialog.ViewStyle;

public class LinearContainerView extends ContainerView {

	private LinearLayout linearLayout = new LinearLayout(mContext);

	public LinearContainerView(ViewStyle style, Context context) {
		super(style, context);

	}

	public View createView() {

		// A null layout is rebuilt; otherwise the one made with the object is reconfigured and
		// returned on every call.
		if (linearLayout == null) {
			linearLayout = new LinearLayout(mContext);
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				style.getWidth(), style.getHeight());
		linearLayout.setPadding(style.getPaddingLeft(), style.getTopPadding(),
				style.getPaddingRight(), style.getBottomPadding());
		params.setMargins(style.getMarginLeft(), style.getMarginTop(),
				style.getMarginRight(), style.getMarginBottom());
		linearLayout.setOrientation(style.getOrientation());

		params.gravity = convertGravity(style.getGravity());

		// A zero weight is skipped, which leaves the params' own default weight of 0.
		if (style.getWeight() != 0) {
			params.weight = style.getWeight();
		}
		linearLayout.setLayoutParams(params);
		// A null background leaves the layout's current background in place.
		if (background != null) {
			linearLayout.setBackgroundDrawable(background);
		}
		return linearLayout;
	}

	@Override
	public Bitmap loadBitmap(Context context, String imageName) {
		Bitmap bitmap = BitmapCache.decodeBitmap(context, imageName);

		return scaleBitmap(BitmapCache.mScale, BitmapCache.mScale, bitmap);
	}
}
