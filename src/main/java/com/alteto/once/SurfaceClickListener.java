package com.alteto.once;

import android.view.View;

import com.alteto.unit.ReLog;

/**
 * A tap runs the next action's command and reports a type-0 click. Without a next action the tap
 * does nothing.
 */
final class SurfaceClickListener implements View.OnClickListener {
    final OnceVideoPlayer player;

    SurfaceClickListener(OnceVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        ReLog.d("OnceVideoPlayer", "surfaceView  onClick");
        if (Avivid.onceAd.getActionController().getNextAction() != null) {
            ReLog.d("OnceVideoPlayer", "send click " + Avivid.onceAd.getActionController().adid);

            String exeStr = Avivid.onceAd.getActionController().getNextAction().getExeStr();
            player.cmd.parserCmd(exeStr);
            Avivid.onceAd.sendrecv(player, 0, Avivid.onceAd.getActionController().adid);
        }
    }
}
