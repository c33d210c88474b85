package com.alteto.once;

import android.view.SurfaceHolder;

import com.alteto.unit.ReLog;

final class PlayerSurfaceCallback implements SurfaceHolder.Callback {
    final OnceVideoPlayer player;

    PlayerSurfaceCallback(OnceVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        ReLog.w("OnceVideoPlayer", "surfaceChanged");
    }

    /**
     * The first surface attaches the player, rewinds, starts and sets volume from isMusic. It then
     * shows the buttons and sends the impression only once. A recreated surface only restarts
     * playback.
     */
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        ReLog.w("OnceVideoPlayer", "surfaceCreated isPlayed=" + player.videoStarted);
        if (!player.videoStarted) {
            if (Avivid.onceAd.getMediaPlayer() != null) {
                Avivid.onceAd.getMediaPlayer().setDisplay(holder);
                Avivid.onceAd.getMediaPlayer().seekTo(0);
                Avivid.onceAd.getMediaPlayer().start();
                if (player.isMusic) {
                    Avivid.onceAd.getMediaPlayer().setVolume(1.0F, 1.0F);
                } else {
                    Avivid.onceAd.getMediaPlayer().setVolume(0.0F, 0.0F);
                }
                ReLog.d("OnceVideoPlayer", "mediaPlayer start isPlayed=" + player.videoStarted);
            }

            Avivid.onceAd.getActionController().showButton(0);
            player.videoStarted = true;

            player.sendImpression();
        } else {
            Avivid.onceAd.getMediaPlayer().start();
        }
    }


    /**
     * Playback pauses when the surface goes away, and surfaceCreated restarts it.
     */
    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        ReLog.w("OnceVideoPlayer", "surfaceDestroyed");
        try {
            if (Avivid.onceAd.getMediaPlayer() != null)
                Avivid.onceAd.getMediaPlayer().pause();
        } catch (Exception e) {
        }
    }
}
