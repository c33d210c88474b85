package com.alteto.once;

import android.media.MediaPlayer;

import com.alteto.unit.ReLog;

final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    final OnceVideoPlayer player;

    PlayerErrorListener(OnceVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        ReLog.e("OnceVideoPlayer", "onError " + what);
        player.finish();
        // Returning false lets MediaPlayer also call the completion listener.
        return false;
    }


}
