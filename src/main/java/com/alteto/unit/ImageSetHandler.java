/*
 * Applies a finished bitmap to the wrapped view on the handler's thread: message 0 shows the
 * bitmap held in ButtonImageView, end-aligned, while message 1 is consumed without changing the
 * view.
 */
package com.alteto.unit;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

/**
 * 資料轉換 完成後 設置圖片
 *
 */
final class ImageSetHandler implements Handler.Callback {

    final ButtonImageView imageView;

    ImageSetHandler(ButtonImageView iv) {
        this.imageView = iv;
    }

    @Override
	public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
            	imageView.imageView.setImageBitmap(imageView.bitmap);
            	imageView.imageView.setScaleType(ImageView.ScaleType.FIT_END);
            	imageView.imageView.setVisibility(View.VISIBLE);
                break;
            case 1:
            	break;
        }
        return true;
    }
}
