/*
 * Sets up Universal Image Loader and displays URLs into ImageViews with shared options. Init must
 * run before displayImage, because it both initialises the singleton loader and builds the static
 * options that displayImage passes.
 */
package com.alteto.lib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.io.InputStream;

public class CouponImageTool{
	public static  DisplayImageOptions options ;

	public static void Init(Activity act){
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(act)
			 	.threadPoolSize(5)
		        .denyCacheImageMultipleSizesInMemory()
		        .discCacheSize(50 * 1024 * 1024)  
		        .writeDebugLogs()
		        .build();
		
		ImageLoader.getInstance().init(config);
		ImageLoader.getInstance().handleSlowNetwork(true);
		
		options = new DisplayImageOptions.Builder()
					.bitmapConfig(Bitmap.Config.RGB_565)
					.cacheInMemory(true) //设置下载的图片是否缓存在内存中
				 	.cacheOnDisc(true) //设置下载的图片是否缓存在SD卡中  
			    	.build(); 
	}
	
	public static void displayImage(ImageView imageview,String imageUrl){
		ImageLoader.getInstance().displayImage(imageUrl, imageview,options);
	}
	
	public static Drawable getDrawable(Context mContext,String resName){
		// The name resolves relative to the context class's package unless it starts with "/"; the
		// stream is closed afterwards, and a failed close returns null.
		try (InputStream stream = mContext.getClass().getResourceAsStream(resName)) {
			return new BitmapDrawable(stream);
		} catch (IOException e) {
			return null;
		}
	}
}
