/*
 * Builds a white-text Button from the ViewStyle and the inherited margin, padding, text and
 * background fields, with ButtonTouchListener showing the pressed background while touched.
 * createView reuses the one Button made with the object, so each call reconfigures the same
 * widget.
 */
package mobi.ixderia.msp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import mobi.ixderia.msp.dialog.BitmapCache;
import mobi.ixderia.msp.dialog.ViewStyle;

public class ButtonView extends StyledView {

	/**
	 * Field initializers run after the super constructor, so this sees the mContext that
	 * constructor leaves.
	 */
	private Button mButton = new Button(mContext);

	public ButtonView(ViewStyle style, Context context) {
		super(style, context);

	}

	public View createView() {

		mButton.setGravity(Gravity.CENTER);
		mButton.setOnTouchListener(new ButtonTouchListener(this));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				style.getWidth(), style.getHeight());

		params.gravity = convertGravity(style.getGravity());

		params.weight = style.getWeight();

		params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
		// Replaces the CENTER set above; params.gravity places the button in its parent, while
		// this places the text inside the button.
		mButton.setGravity(convertGravity(style.getGravity()));

		mButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

		mButton.setText(text);

		// Size is in dip here, whereas TextElementView passes no unit and gets sp.
		mButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);

		mButton.setTextColor(Color.WHITE);

		mButton.setLayoutParams(params);
		mButton.setBackgroundDrawable(background);

		return mButton;
	}

	@Override
	public Bitmap loadBitmap(Context context, String imageName) {
		Bitmap bitmap = BitmapCache.decodeBitmap(context, imageName);

		return scaleBitmap(BitmapCache.mScale, BitmapCache.mScale, bitmap);
	}
}
