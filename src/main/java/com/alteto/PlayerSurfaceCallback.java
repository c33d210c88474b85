/*
 * Ties the media player shared through InterADVideo.interV to the surface lifecycle of one
 * InterVideoPlayer. On the first surface creation it rewinds and starts playback, attaches the
 * display, applies the player's sound setting, shows button 0, marks the player ready and sends an
 * impression. Later creations only resume playback, and destroying the surface pauses it.
 */
package com.alteto;

import android.view.SurfaceHolder;

import com.alteto.unit.ReLog;

final class PlayerSurfaceCallback implements SurfaceHolder.Callback {
   PlayerSurfaceCallback(final InterVideoPlayer interVideoPlayer) {
	  player =  interVideoPlayer;
   }

   @Override
   public final void surfaceChanged(final SurfaceHolder holder,
		                          final int format,
                                  final int width,
                                  final int height) {
      ReLog.w("InterVideoPlayer", "surfaceChanged");
   }

   @Override
   public final void surfaceCreated(final SurfaceHolder holder) {
      ReLog.w("InterVideoPlayer", "surfaceCreated isPlayed=" + player.videoReady);
      
      // videoReady is set even when no media player exists. A later surface creation therefore
      // never repeats the first-start steps, so the impression is sent at most once per player.
      if(!player.videoReady){
	      	if(InterADVideo.interV.getMediaPlayer() != null) {
	      		InterADVideo.interV.getMediaPlayer().seekTo(0);
	      		InterADVideo.interV.getMediaPlayer().start();
		         // The display is attached right after start(), so the first frames may play
		         // before the surface is set.
		         InterADVideo.interV.getMediaPlayer().setDisplay(holder);
		         if(player.isSoundOn){
	               InterADVideo.interV.getMediaPlayer().setVolume(1, 1);
	            }else{
	               InterADVideo.interV.getMediaPlayer().setVolume(0, 0);
	            }
		         ReLog.d("InterVideoPlayer", "mediaPlayer start isPlayed=" + player.videoReady);
	      	}
	      	InterADVideo.interV.getActionController().showButton(0);
         player.videoReady = true;
         InterVideoPlayer.sendImpression(player);
      }else if(InterADVideo.interV.getMediaPlayer() != null){
      	// A player released or cleared since, after its end or close, is not resumed.
      	InterADVideo.interV.getMediaPlayer().start();
      }
   }

   @Override
   public final void surfaceDestroyed(final SurfaceHolder holder) {
      ReLog.w("InterVideoPlayer", "surfaceDestroyed");
      // pause() is only attempted on a non-null player, and any exception it throws (MediaPlayer
      // throws IllegalStateException in states where pausing is not allowed) is swallowed.
      try {
         if (InterADVideo.interV.getMediaPlayer() != null) {
             InterADVideo.interV.getMediaPlayer().pause();
         }
      } catch (Exception e) {
        
      }
   }

   final InterVideoPlayer player;
}
