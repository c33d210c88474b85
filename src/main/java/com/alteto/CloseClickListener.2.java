package com.alteto;

import android.view.View;

import com.alteto.unit.Parameter;

/**
 * Clears the interstitial-video flag before closing, so other code stops treating the video as
 * showing.
 */
final class CloseClickListener implements View.OnClickListener {
    CloseClickListener(final PlayerHandler playerHandler) {
        parent = playerHandler;
    }

    final PlayerHandler parent;
    @Override
    public final void onClick(final View v) {
       Parameter.isInter_Video = false;
       parent.player.finish();
    }
}
