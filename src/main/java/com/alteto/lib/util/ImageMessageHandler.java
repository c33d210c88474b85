package com.alteto.lib.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the bitmap BitmapLoadThread loaded (message 0); a failed load (1) leaves the view hidden.
 */
final class ImageMessageHandler implements Handler.Callback {
	final ButtonImageView buttonImageView;

	ImageMessageHandler(ButtonImageView view) {
		this.buttonImageView = view;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			buttonImageView.imageView.setImageBitmap(buttonImageView.cachedBitmap);
			buttonImageView.imageView.setScaleType(ImageView.ScaleType.FIT_END);
			buttonImageView.imageView.setVisibility(View.VISIBLE);
			break;
		case 1:
			break;
		}
		return true;
	}
}
