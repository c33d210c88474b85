/*
 * Loads a bitmap off the UI thread into the view's shared bitmap field, then posts message 0 on
 * success or 1 on an exception; a null result posts nothing.
 */
package com.alteto.unit;

/**
 * 圖片讀取 轉換 完成後將發送執行緒
 *
 */
final class BitmapLoadThread extends Thread {
    final ButtonImageView imageView;
    private final String imageUrl;

    BitmapLoadThread(ButtonImageView imageView, String imageUrl){
        this.imageView = imageView;
        this.imageUrl = imageUrl;
    }

    @Override
	public final void run() {
        try {
        	imageView.bitmap = ButtonImageView.loadBitmap(imageUrl);
            if (imageView.bitmap != null) {
            	imageView.handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
        	imageView.handler.sendEmptyMessage(1);
        }
    }
}
