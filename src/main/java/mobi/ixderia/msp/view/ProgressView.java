/*
 * Wraps a ProgressBar made once with the object; createView returns that same widget with no
 * style, size or layout params applied.
 */
package mobi.ixderia.msp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import mobi.ixderia.msp.dialog.BitmapCache;
import mobi.ixderia.msp.dialog.ViewStyle;

public class ProgressView extends StyledView {

	private ProgressBar progressBar;

	public ProgressView(ViewStyle style, Context context) {
		super(style, context);
		progressBar = new ProgressBar(context);
	}

	@Override
	public Bitmap loadBitmap(Context context, String imageName) {
		Bitmap bitmap = BitmapCache.decodeBitmap(context, imageName);

		return scaleBitmap(BitmapCache.mScale, BitmapCache.mScale, bitmap);
	}

	public View createView() {

		// Every call returns the same instance, and an Android view can sit in only one parent at
		// a time.
		return progressBar;
	}

}
