package com.alteto.once;

import android.view.View;

/**
 * Closing the player goes through finish.
 */
final class CloseClickListener implements View.OnClickListener {
    final OnceVideoPlayer player;

    CloseClickListener(OnceVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        player.finish();
    }
}
