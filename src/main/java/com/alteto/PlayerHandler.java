/*
 * Runs the countdown overlay of an InterVideoPlayer on the handler's thread. A positive message
 * code shows that number; zero or below replaces the countdown text with a close button.
 */
package com.alteto;

import android.os.Handler;
import android.os.Message;

final class PlayerHandler extends Handler {
   PlayerHandler(final InterVideoPlayer interVideoPlayer) {
	  player =  interVideoPlayer;
   }

   final InterVideoPlayer player;
   @Override
   public final void handleMessage(final Message msg) {
      if (msg.what > 0) {
         player.countdownText.setText("" + msg.what);
      } else {
         player.videoLayout.removeView(player.countdownText);
         player.closeButton.setOnClickListener(new CloseClickListener(this));
         player.videoLayout.addView(player.closeButton, player.textParams);
      }
      super.handleMessage(msg);
   }
}
