package com.alteto.once;

import android.view.View;

final class SoundClickListener implements View.OnClickListener {
    final OnceVideoPlayer player;

    SoundClickListener(OnceVideoPlayer player)
    {
        this.player = player;
    }

    @Override
    public final void onClick(View view)
    {
        // Any failure from the click handler is silently dropped.
        try {
            player.toggleSound();
        }
        catch (Exception e)
        {
        }
    }
}
