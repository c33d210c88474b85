package com.alteto.once;

import com.alteto.unit.ReLog;
import com.alteto.xmlAction.TimmerListener;

/**
 * Both callbacks end the wait in VideoPreparedListener. paused, set before finished, records
 * which outcome happened.
 */
final class VideoTimerListener implements TimmerListener {
    final VideoPreparedListener preparedListener;

    VideoTimerListener(VideoPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public final void onContinue() {
        ReLog.i("HodoOnceAd", "onContinue onPrepare");
        preparedListener.avivid.paused = true;
        preparedListener.avivid.finished = true;
    }

    @Override
    public final void onTimeout() {
        ReLog.e("HodoOnceAd", "onTimeout release");
        preparedListener.avivid.paused = false;
        preparedListener.avivid.finished = true;
    }
}
