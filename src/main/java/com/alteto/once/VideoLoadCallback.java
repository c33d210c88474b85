package com.alteto.once;

import android.content.Context;

import com.alteto.unit.VideoLoadListener;

/**
 * A downloaded file path is passed to setMedia. A failed download reports no video.
 */
final class VideoLoadCallback implements VideoLoadListener {
    final Avivid avivid;
    private final Context context;

    VideoLoadCallback(Avivid avivid, Context context) {
        this.avivid = avivid;
        this.context = context;
    }

    @Override
    public final void onDone(String mediaPath) {
        avivid.setMedia(context, mediaPath);
    }

    @Override
    public final void onFailed() {
        if (avivid.listener != null)
            avivid.listener.onNoVideo();
    }


}
