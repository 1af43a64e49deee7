/*
 * Builds a one-line marquee text view for a product entry. Its text comes from a DialogItem set
 * through setProductValue or, failing that, from the ViewStyle, so setProductValue must run before
 * createView for the item's value to show.
 */
package mobi.ixderia.msp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import mobi.ixderia.msp.dialog.BitmapCache;
import mobi.ixderia.msp.dialog.DialogItem;
import mobi.ixderia.msp.dialog.ViewStyle;

public class ProductItemView extends StyledView {

	private CustomTextView textView = new CustomTextView(mContext);

	private DialogItem item;

	public ProductItemView(ViewStyle style, Context context) {
		super(style, context);

	}

	public void setProductValue(DialogItem item) {

		this.item = item;
	}

	public View createView() {

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				style.getWidth(), style.getHeight());
		params.setMargins(style.getMarginLeft(), style.getMarginTop(),
				style.getMarginRight(), style.getMarginBottom());
		// The view is centred in its parent whatever the style says; the style's gravity only
		// places the text, and a converted value of 0 keeps the text view's default.
		params.gravity = Gravity.CENTER;
		if (convertGravity(style.getGravity()) != 0) {
			textView.setGravity(convertGravity(style.getGravity()));
		}

		textView.setTextColor(style.getTextColor());

		textView.setLayoutParams(params);
		textView.setTextSize(style.getTextSize());
		textView.setSingleLine(style.isSingleline());

		// Marquee needs single-line text, so this forces one line whatever isSingleline returned;
		// the -1 below repeats the marquee without end.
		textView.setSingleLine();
		textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textView.setMarqueeRepeatLimit(-1);
		textView.setTextColor(style.getTextColor());

		if (item != null) {
			textView.setText(item.mValue);
		} else {
			textView.setText(style.getText());
		}

		// Decoded unscaled rather than through loadBitmap; a null name leaves the background
		// unchanged.
		if (style.getBackground() != null) {
			BitmapDrawable drawableBackground = new BitmapDrawable(
					BitmapCache.decodeBitmap(mContext, style.getBackground()));
			textView.setBackgroundDrawable(drawableBackground);
		}
		return textView;
	}

	@Override
	public Bitmap loadBitmap(Context context, String imageName) {
		Bitmap bitmap = BitmapCache.decodeBitmap(context, imageName);

		return scaleBitmap(BitmapCache.mScale, BitmapCache.mScale, bitmap);
	}
}
