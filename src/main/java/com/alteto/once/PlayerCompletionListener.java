package com.alteto.once;

import android.media.MediaPlayer;

import com.alteto.unit.ReLog;

final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final OnceVideoPlayer player;

    PlayerCompletionListener(OnceVideoPlayer player) {
        this.player = player;
    }

    /**
     * At the end of playback, it runs the next action if one exists and reports it as a type-0
     * click, then always finishes.
     */
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        ReLog.d("OnceVideoPlayer", "onCompletion ");
        try {
            if (Avivid.onceAd.getActionController().getNextAction() != null) {
                ReLog.d("OnceVideoPlayer", "send click " + Avivid.onceAd.getActionController().adid);
                String exeStr = Avivid.onceAd.getActionController().getNextAction().getExeStr();
                player.cmd.parserCmd(exeStr);
                Avivid.onceAd.sendrecv(player, 0, Avivid.onceAd.getActionController().adid);
            }
        } catch (Exception e) {
        }

        player.finish();
    }

}
