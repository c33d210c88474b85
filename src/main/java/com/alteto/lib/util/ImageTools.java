/*
 * Static image helpers: dp and pixel conversion, drawing a Drawable into a Bitmap, blocking HTTP
 * download and decode, drawable lookup by name, and rescaling bitmaps to dp sizes. The conversions
 * use the given context's display metrics, while both zoom methods read the static
 * Parameter.metrics, which must be set before they run. getBitmapFromURL blocks, so the push task
 * calls it from doInBackground.
 */
package com.alteto.lib.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.alteto.lib.ad.Parameter;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A class for the operation about image
 */

public class ImageTools {

	public static float convertDpToPixel(float dp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// densityDpi / 160 is the scale factor: 10 dp at 320 dpi gives 10 × 2 = 20 px.
		return dp * (metrics.densityDpi / 160f);
	}

	public static float convertPixelsToDp(float px, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// The inverse of the above: 30 px at 480 dpi gives 30 / 3 = 10 dp.
		return px / (metrics.densityDpi / 160f);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// Non-opaque drawables get ARGB_8888 to keep alpha; opaque ones use the smaller RGB_565.
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565;
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(), config);
		Canvas canvas = new Canvas(bitmap);
		// Bounds match the intrinsic size so the drawable fills the whole bitmap.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;

	}

	public static Bitmap getBitmapFromURL(String imageURL) {
		try {
			URL url = new URL(imageURL);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			// Null when the data can't be decoded.
			Bitmap bitmap = BitmapFactory.decodeStream(input);
			input.close();
			connection.disconnect();
			return bitmap;
		} catch (IOException e) {
			ReLog.d("ImageTools", "MalformedURLException,is ImageURL=\"\" ?");
			return null;
		}
	}

	public static Drawable getDrawable(Context mContext, String resName) {
		try (InputStream stream = mContext.getClass().getResourceAsStream(resName)) {
			return new BitmapDrawable(stream);
		} catch (IOException e) {
			return null;
		}

	}

	public static int getDrawableInt(Context mContext, String name) {
		String pkName = mContext.getApplicationContext().getPackageName();
		// Resolves "package:drawable/name" at run time; getIdentifier returns 0 when no such
		// drawable exists.
		return mContext.getResources().getIdentifier(pkName + ":drawable/"
				+ name, null, null);

	}

	public static Bitmap zoomImage(Bitmap bgimage, double width, double height) {
		// 获取这个图片的宽和高
		float newWidth = (float) (Parameter.metrics.densityDpi / 160f * width);
		float newHeight = (float) (Parameter.metrics.densityDpi / 160f * height);

		float origWidth = bgimage.getWidth();
		float origHeight = bgimage.getHeight();
		ReLog.d("Image", "widthpx=" + origWidth + "heightpx=" + origHeight);
		ReLog.d("Image", "newWidthpx=" + newWidth + "newHeightpx="
				+ newHeight);
		// 创建操作图片用的matrix对象
		Matrix matrix = new Matrix();
		// 计算缩放率，新尺寸除原始尺寸
		float scaleWidth = newWidth / origWidth;
		float scaleHeight = newHeight / origHeight;
		// 缩放图片动作
		matrix.postScale(scaleWidth, scaleHeight);
		// The whole source passes through the matrix with filtering on for smoother scaling.
		return Bitmap.createBitmap(bgimage, 0, 0, (int) origWidth,
				(int) origHeight, matrix, true);
	}

	public static Bitmap zoomImageInSpecificWidth(Bitmap bgimage, double width) {
		// 获取这个图片的宽和高
		float newWidth = (float) (Parameter.metrics.densityDpi / 160f * width);

		float origWidth = bgimage.getWidth();
		float origHeight = bgimage.getHeight();
		ReLog.d("Image", "widthpx=" + origWidth + "heightpx=" + origHeight);
		// 创建操作图片用的matrix对象
		Matrix matrix = new Matrix();
		// 计算缩放率，新尺寸除原始尺寸
		float scaleWidth = newWidth / origWidth;
		// One scale for both axes keeps the aspect ratio: a 400×300 source asked for 200 px wide
		// becomes 200×150.
		float scaleHeight = scaleWidth;
		// 缩放图片动作
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bgimage, 0, 0, (int) origWidth,
				(int) origHeight, matrix, true);
	}

}
