package com.alteto.lib.util;

/**
 * Loads the image off the main thread, then hands it to the view's handler.
 */
final class BitmapLoadThread extends Thread {
	final ButtonImageView buttonImageView;
	private final String imageUrl;

	BitmapLoadThread(ButtonImageView view, String imageUrl) {
		this.buttonImageView = view;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void run() {
		try {
			buttonImageView.cachedBitmap = ButtonImageView.loadBitmap(imageUrl);
			if (buttonImageView.cachedBitmap != null) {
				buttonImageView.handler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			buttonImageView.handler.sendEmptyMessage(1);
		}
	}
}
