package com.alteto.once;

import android.content.Context;
import android.media.MediaPlayer;

import com.alteto.unit.ReLog;
import com.alteto.xmlAction.VideoTimmer;

/**
 * Starts the video muted and polls once a second, on a thread of its own, until the timer listener
 * sets finished, so the thread that delivers onPrepared goes on.
 */
final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final Avivid avivid;
    private final Context context;
    private final String videoUrl;

    VideoPreparedListener(Avivid avivid, Context context, String videoUrl) {
        this.avivid = avivid;
        this.context = context;
        this.videoUrl = videoUrl;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        ReLog.d("HodoOnceAd", "MediaPlayer onPrepared");
        mediaPlayer.setVolume(0.0F, 0.0F);
        mediaPlayer.start();
        // Cleared for each preparation, so a later one waits for its own timer report.
        avivid.finished = false;
        avivid.videoTimmer = new VideoTimmer(context, mediaPlayer);
        avivid.videoTimmer.setVide_url(videoUrl);
        avivid.videoTimmer.setTimmerListener(new VideoTimerListener(this));
        avivid.videoTimmer.start();

        // wait until the timer listener reports back
        new Thread() {
            public final void run() {
                while (!avivid.finished) {
                    try {
                        ReLog.i("HodoOnceAd", "wait");
                        Thread.sleep(1000L);
                    } catch (Exception e) {
                    }
                }
                // paused true means the timer reported continue, so an impression is recorded. Otherwise
                // the player is stopped and released, and no video is reported.
                if (avivid.paused)
                    avivid.videoOnPrepare();
                else {
                    try {
                        avivid.mediaPlayer.stop();
                        avivid.mediaPlayer.release();
                    } catch (Exception e) {
                    }
                    if (avivid.listener != null)
                        avivid.listener.onNoVideo();
                }
            }
        }.start();
    }
}
