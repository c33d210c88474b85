package com.alteto.once;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alteto.unit.PublicBean;

/**
 * launchMessage opens OnceVideoPlayer. The ad is handed over through the static PublicBean.hodoAd,
 * because an Intent can carry only the mute and orientation extras.
 */
final class PlayerLaunchHandler extends Handler {
    final Avivid avivid;

    PlayerLaunchHandler(Avivid avivid) {
        super();
        this.avivid = avivid;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case Avivid.launchMessage:
                Intent intent = new Intent(avivid.context, OnceVideoPlayer.class);
                intent.putExtra("is_mute", avivid.videoMute);
                intent.putExtra("display_mod", avivid.orientation);
                PublicBean.hodoAd = avivid;
                avivid.context.startActivity(intent);
                break;
        }
        super.handleMessage(message);
    }
}
