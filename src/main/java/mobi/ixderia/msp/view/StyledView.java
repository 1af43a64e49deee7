/*
 * Turns a ViewStyle into ready-to-use drawables, spacing and text values held in public fields.
 * Construction stores the style and context and runs apply, which loads the three background
 * drawables, then padding, margins and text, each step copying plain values from the style.
 * Subclasses supply loadBitmap for ordinary images, while names ending in .9.png are read through
 * BitmapCache and wrapped as nine-patches. Two helpers, convertGravity and scaleBitmap, serve
 * subclasses that lay out or resize content.
 */
package mobi.ixderia.msp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import mobi.ixderia.msp.dialog.BitmapCache;
import mobi.ixderia.msp.dialog.ViewStyle;

public abstract class StyledView {

	public ViewStyle style;
			
	public Context mContext;
	
	public Drawable background;
	public Drawable pressedBackground;
	public Drawable focusedDrawable;
	
	public int paddingTop, paddingBottom, paddingLeft, paddingRight;
	public int marginTop, marginBottom, marginLeft, marginRight;
	
	public String text;
	/**
	 * The black default is replaced during construction, because apply always runs loadText, which
	 * copies the style's text colour.
	 */
	public int mTextColor = Color.BLACK;
	public int mTextSize;
		
	public StyledView(ViewStyle style, Context context) {
		this.style = style;
		mContext = context;
		// apply runs inside this constructor, so an overriding loadBitmap is called before the
		// subclass's own field initializers have run.
		apply(style, context);
	}
	
	/**
	 * Can be called again with another style; drawables are only replaced when the new style names
	 * a non-blank file, so blank entries keep the earlier ones.
	 */
	public void apply(ViewStyle style, Context context) {
		loadDrawables(style, context);
		loadPadding(style);
		loadMargins(style);
		loadText(style);
	}
	
	private void loadDrawables(ViewStyle style, Context context) {
		String backgroundFile = style.getBackground();
		String pressedFile = style.getPressedBG();
		String focusedFile = style.getFocusedBG();
		
		if (backgroundFile != null && backgroundFile.trim().length() > 0) {
			// The suffix check is case-sensitive, so only a lowercase .9.png name takes the
			// nine-patch path; any other name goes to the subclass loadBitmap.
			if (backgroundFile.endsWith(".9.png")) {
				background = loadNinePatch(context, backgroundFile);
			} else {
				background = new BitmapDrawable(this.loadBitmap(context, backgroundFile));
			}			
		}
		
		if (pressedFile != null && pressedFile.trim().length() > 0) {
			if (pressedFile.endsWith(".9.png")) {
				pressedBackground = loadNinePatch(context, pressedFile);
			} else {
				pressedBackground = new BitmapDrawable(this.loadBitmap(context, pressedFile));
			}			
		}
		
		if (focusedFile != null && focusedFile.trim().length() > 0) {
			if (focusedFile.endsWith(".9.png")) {
				focusedDrawable = loadNinePatch(context, focusedFile);
			} else {
				focusedDrawable = new BitmapDrawable(this.loadBitmap(context, focusedFile));
			}			
		}
	}
	
	public abstract Bitmap loadBitmap(Context context, String path);
	
	// Builds a nine-patch drawable from the bitmap's embedded chunk; null if the bitmap can't be loaded
	private Drawable loadNinePatch(Context context, String path) {
		NinePatchDrawable npDrawable = null;
		Bitmap bitmap = BitmapCache.loadBitmap(context, path);
		if (bitmap != null) {
			byte[] chunk = bitmap.getNinePatchChunk();
	        npDrawable = new NinePatchDrawable(bitmap, chunk, new Rect(), null);
		}
		
		return npDrawable;
	}
	
	private void loadPadding(ViewStyle style) {
		paddingBottom = style.getBottomPadding();
		paddingLeft = style.getPaddingLeft();
		paddingRight = style.getPaddingRight();
		paddingTop = style.getTopPadding();
	}
	
	private void loadMargins(ViewStyle style) {
		marginTop = style.getMarginTop();
		marginBottom = style.getMarginBottom();
		marginLeft = style.getMarginLeft();
		marginRight = style.getMarginRight();
	}
	
	private void loadText(ViewStyle style) {
		text = style.getText();
		mTextColor = style.getTextColor();
		mTextSize = style.getTextSize();
	}
	
	/**
	 * ORs every entry into one value, for example {0x10, 0x03} gives 0x13; the array needs at
	 * least one element, since flags[0] is read unconditionally.
	 */
	public int convertGravity(int[] flags) {
		int result = flags[0];
		for (int i=1;i<flags.length;i++) {
			result |= flags[i];
		}
		
		return result;
	}
	
	public Bitmap scaleBitmap(float scaleX, float scaleY, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		Bitmap bitmapCopy;
		
		int picH = bitmap.getHeight();
		int picW = bitmap.getWidth();
		
		// With both sides larger than one pixel both axes scale, e.g. 100x50 with scaleX 2 and
		// scaleY 0.5 yields about 200x25; createBitmap applies the matrix with filtering enabled.
		if (picH > 1 && picW > 1) {
			matrix.postScale(scaleX, scaleY);
			bitmapCopy = Bitmap.createBitmap(bitmap,0,0,picW,picH,matrix,true);
		} else {
			// A dimension of one pixel keeps its size and only the other axis scales. For example,
			// 40x1 with scaleX 2 gives 80x1. If both sides are one pixel, this branch is taken.
			if (picH <= 1) {
				matrix.postScale(scaleX, 1.0f);
				bitmapCopy = Bitmap.createBitmap(bitmap,0,0,picW,picH,matrix,true);
			} else if (picW <= 1) {
				matrix.postScale(1.0f, scaleY);
				bitmapCopy = Bitmap.createBitmap(bitmap,0,0,picW,picH,matrix,true);
			} else {
				bitmapCopy = bitmap;
			}
		}
		
		return bitmapCopy;
	}
}
