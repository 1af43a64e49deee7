/*
 * Builds an ImageView from the ViewStyle's size, gravity and margins, with an image and a
 * background decoded by name through BitmapCache. When the style is clickable,
 * PictureTouchListener swaps the inherited background and pressedBackground on down and up.
 */
package mobi.ixderia.msp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import mobi.ixderia.msp.dialog.BitmapCache;
import mobi.ixderia.msp.dialog.ViewStyle;

public class PictureView extends StyledView {

	private ImageView imageView = new ImageView(mContext);

	private View.OnTouchListener touchListener;

	public PictureView(ViewStyle style, Context context) {
		super(style, context);
		// This applies only to the ImageView made with the object; createView replaces it, and the
		// new view is clickable only when the style says so.
		imageView.setClickable(true);

		touchListener = new PictureTouchListener(this);

	}

	public View createView() {

		// A new ImageView on each call, so views returned earlier are not changed by later calls.
		imageView = new ImageView(mContext);

		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				style.getWidth(), style.getHeight());

		params.gravity = convertGravity(style.getGravity());

		params.setMargins(style.getMarginLeft(), style.getMarginTop(),
				style.getMarginRight(), style.getMarginBottom());

		if (style.getBitmap() != null) {
			imageView.setImageBitmap(BitmapCache.decodeBitmap(mContext,
					style.getBitmap()));
		}

		imageView.setLayoutParams(params);
		// Decoded unscaled here, not through loadBitmap; a null name leaves the view with no
		// background.
		if (style.getBackground() != null) {
			BitmapDrawable drawableBackground = new BitmapDrawable(
					BitmapCache.decodeBitmap(mContext, style.getBackground()));
			imageView.setBackgroundDrawable(drawableBackground);
		}

		if (style.getClickable()) {
			imageView.setOnTouchListener(touchListener);
			imageView.setClickable(true);
		}

		return imageView;
	}

	@Override
	public Bitmap loadBitmap(Context context, String imageName) {

		Bitmap bitmap = BitmapCache.decodeBitmap(context, imageName);

		return scaleBitmap(BitmapCache.mScale, BitmapCache.mScale, bitmap);
	}
}
