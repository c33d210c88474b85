package com.alteto.once;

import android.os.Handler;
import android.os.Message;

 /**
  * Message 10 builds the player views and then tells the app listener that playback began.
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
            case 10:
                player.init();
                if (Avivid.onceAd.getListener() != null)
                    Avivid.onceAd.getListener().onPlayVideo();
                break;
        }
        super.handleMessage(message);
    }
}
