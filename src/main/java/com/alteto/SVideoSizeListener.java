/*
 * Attached by SVideoSurfaceCallback when the surface appears. It only logs size changes of
 * SVideoActivity's player.
 */
package com.alteto;

import android.media.MediaPlayer;

import com.alteto.unit.ReLog;

final class SVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener
{
  final SVideoSurfaceCallback surfaceCallback;

  SVideoSizeListener(SVideoSurfaceCallback surfaceCallback)
  {
    this.surfaceCallback = surfaceCallback;
  }

  public final void onVideoSizeChanged(MediaPlayer player, int width, int height)
  {
    ReLog.d("SVideoActivity", "onVideoSizeChanged");
  }
}
