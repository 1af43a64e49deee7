/*
 * Builds a text view from the inherited text, size, colour, padding, margin and background fields,
 * centred in its parent and sized by the ViewStyle. The same CustomTextView, made with the object,
 * is reconfigured and returned on each call.
 */
package mobi.ixderia.msp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.ixderia.msp.dialog.BitmapCache;
import mobi.ixderia.msp.dialog.ViewStyle;

public class TextElementView extends StyledView {

	private TextView textView = new CustomTextView(mContext);

	public TextElementView(ViewStyle style, Context context) {
		super(style, context);

	}

	public View createView() {

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				style.getWidth(), style.getHeight());

		params.setMargins(style.getMarginLeft(), style.getMarginTop(),
				style.getMarginRight(), style.getMarginBottom());

		params.gravity = Gravity.CENTER;

		// This replaces the margins set from the style getters above, so the inherited margin
		// fields decide the result.
		params
				.setMargins(marginLeft, marginTop, marginRight,
						marginBottom);

		// A converted gravity of 0 leaves the text view's default gravity.
		if (convertGravity(style.getGravity()) != 0) {
			textView.setGravity(convertGravity(style.getGravity()));
		}

		textView.setPadding(paddingLeft, paddingTop, paddingRight,
				paddingBottom);

		textView.setLayoutParams(params);
		// With no unit, setTextSize takes sp, whereas ButtonView uses dip.
		textView.setTextSize(mTextSize);
		textView.setTextColor(mTextColor);
		textView.setText(text);

		if (background != null) {
			textView.setBackgroundDrawable(background);
		}
		return textView;
	}

	@Override
	public Bitmap loadBitmap(Context context, String imageName) {
		Bitmap bitmap = BitmapCache.decodeBitmap(context, imageName);

		return scaleBitmap(BitmapCache.mScale, BitmapCache.mScale, bitmap);
	}
}
