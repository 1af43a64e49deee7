/*
 * Static asset helpers for the dialogs. The class holds the asset paths of the dialog layout
 * files, a scale factor derived from the screen size, and a process-wide cache of decoded bitmaps
 * keyed by asset path. decodeBitmap reads an image from assets once, caches it and returns the
 * cached copy on later calls; only paths listed in scaledNames are scaled before caching. init
 * must run after SdkConfig holds the screen size, or mScale stays at 1.
 */
package mobi.ixderia.msp.dialog;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import mobi.ixderia.msp.log.SdkConfig;

public class BitmapCache
{
	/**
	 * Nothing in this class removes entries; clear empties only scaledNames.
	 */
	private static HashMap bitmapCache = new HashMap();

	/**
	 * Asset paths whose bitmaps go through scaleBitmap before caching. A path is checked only on
	 * its first load, because later calls are served from the cache.
	 */
	private static ArrayList scaledNames = new ArrayList();
	public static String smsImageDir = "mmiap/smsimage/";
	public static String splashDir = "mmiap/splash/";
	public static String mPurchase = smsImageDir + "purchasedialog.xml";
	public static String mProgress = smsImageDir + "progressdialog.xml";
	public static String mSaving = smsImageDir + "savingdialog.xml";
	public static String mSucResult = smsImageDir + "sucresultdialog.xml";
	public static String mFailResult = smsImageDir + "failresultdialog.xml";
	public static String mSplash = splashDir + "splashdialog.xml";
	public static float mScale = 1;
	public static int designWidth = 800;
	public static int designHeight = 480;

	/**
	 * 按设计尺寸与屏幕尺寸计算缩放比例
	 */
	public static void init(int width, int height)
	{
		// Takes the smaller of the long-side and short-side ratios so the design fits in both
		// directions, whatever the orientation. Example: a 1280x720 screen against 800x480 gives
		// min(1280/800 = 1.6, 720/480 = 1.5) = 1.5.
		if(SdkConfig.screenWidth > 0 && SdkConfig.screenHeight > 0)
		{
			mScale = Math.min((float)Math.max(SdkConfig.screenWidth, SdkConfig.screenHeight) / Math.max(width, height),
					(float)Math.min(SdkConfig.screenWidth, SdkConfig.screenHeight) / Math.min(width, height));
		}
	}

	/**
	 * Only the file paths change; smsImageDir and splashDir keep their old values. Each argument
	 * must end with a separator, because the file names are appended directly.
	 */
	public static void setDirectories(String smsImagePath, String splashPath)
	{
		mPurchase = smsImagePath + "purchasedialog.xml";
		mProgress = smsImagePath + "progressdialog.xml";
		mSaving = smsImagePath + "savingdialog.xml";
		mSucResult = smsImagePath + "sucresultdialog.xml";
		mFailResult = smsImagePath + "failresultdialog.xml";
		mSplash = splashPath + "splashdialog.xml";
	}

	public static Bitmap loadBitmap(Context context, String path)
	{
		return decodeBitmap(context, path);
	}

	/**
	 * Returns null on an IOException and caches nothing in that case.
	 */
	public static Bitmap decodeBitmap(Context context, String cachePath)
	{
		Bitmap bitmap;
		if(bitmapCache == null)
			bitmapCache = new HashMap();
		bitmap = (Bitmap)bitmapCache.get(cachePath);
		if(bitmap == null)
		{
			AssetManager assetManager = context.getAssets();
			try
			{
				InputStream is = assetManager.open(cachePath);

				BitmapFactory.Options options = new BitmapFactory.Options();
				// RGB_565 uses two bytes per pixel and has no alpha channel, so transparent areas
				// of an image are lost.
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				Bitmap decoded = BitmapFactory.decodeStream(is, null, options);
				is.close();
				if(!isContains(cachePath))
				{
					bitmap = decoded;
					bitmapCache.put(cachePath, bitmap);
				}
				else
				{
					bitmap = scaleBitmap(decoded);
					// The original is recycled only when scaling produced a new bitmap. When
					// scaleBitmap returns its input, recycling it would destroy the very bitmap
					// being cached.
					if(bitmap != decoded)
					{
						decoded.recycle();
						System.gc();
					}
					bitmapCache.put(cachePath, bitmap);
				}
			}
			catch(IOException e)
			{
				e.printStackTrace();
				bitmap = null;
			}
		}

		return bitmap;
	}

	public static void reset()
	{
	}

	public static void clear()
	{
		if(scaledNames.size() != 0)
		{
			scaledNames.clear();
		}
	}

	private static boolean isContains(String s)
	{
		return scaledNames.contains(s);
	}

	public static Bitmap scaleBitmap(Bitmap bitmap)
	{
		// Density above 1 scales both axes by mScale. Below 1, a bitmap only one pixel high or
		// wide is stretched along its other axis alone. Density of exactly 1 returns the input
		// unchanged.
		if(SdkConfig.density > 1.0F)
		{
			bitmap = scaleBitmap(mScale, mScale, bitmap);
		}
		else if(SdkConfig.density < 1.0F)
		{
			Matrix matrix = new Matrix();
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			if(height <= 1)
			{
				matrix.postScale(mScale, 1.0F);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
			}
			else if(width <= 1)
			{
				matrix.postScale(1.0F, mScale);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
			}
			else
			{
				matrix.postScale(mScale, mScale);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
			}
		}
		return bitmap;
	}

	public static Bitmap scaleBitmap(float scalex, float scaley, Bitmap bitmap)
	{
		Matrix matrix = new Matrix();
		Bitmap scaled = null;
		int height = bitmap.getHeight();
		int width = bitmap.getWidth();
		// A bitmap one pixel high or wide, such as a line, is scaled only along its other axis, so
		// its thin side stays one pixel.
		if(height > 1 && width > 1)
		{
			matrix.postScale(scalex, scaley);
			scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		}
		else if(height <= 1)
		{
			matrix.postScale(scalex, 1);
			scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		}
		else if(width <= 1)
		{
			matrix.postScale(1, scaley);
			scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		}
		else
		{
			scaled = bitmap;
		}
		return scaled;
	}

	/**
	 * Restores the default directories and every derived path. mScale and the bitmap cache are
	 * left as they are.
	 */
	public static void uninit()
	{
		smsImageDir = "mmiap/smsimage/";
		splashDir = "mmiap/splash/";
		mPurchase = smsImageDir + "purchasedialog.xml";
		mProgress = smsImageDir + "progressdialog.xml";
		mSaving = smsImageDir + "savingdialog.xml";
		mSucResult = smsImageDir + "sucresultdialog.xml";
		mFailResult = smsImageDir + "failresultdialog.xml";
		mSplash = splashDir + "splashdialog.xml";
	}
}
