package com.alteto.once;

import android.os.Handler;
import android.os.Message;

 /**
  * prepareMessage builds the player views and then tells the app listener that playback began.
  */
 final class PlayerMessageHandler extends Handler {
        final OnceVideoPlayer player;

        PlayerMessageHandler(OnceVideoPlayer player)
        {
            super();
            this.player = player;
        }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
            case OnceVideoPlayer.prepareMessage:
                player.init();
                if (Avivid.onceAd.getListener() != null)
                    Avivid.onceAd.getListener().onPlayVideo();
                break;
        }
        super.handleMessage(message);
    }
}
