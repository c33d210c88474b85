/*
 * Closes SVideoActivity on any player error. Returning false lets the player also call its
 * completion listener.
 */
package com.alteto;

import android.media.MediaPlayer;

import com.alteto.unit.ReLog;

final class SVideoErrorListener
  implements MediaPlayer.OnErrorListener
{
  final SVideoActivity activity;

  SVideoErrorListener(SVideoActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onError(MediaPlayer player, int what, int extra)
  {
    ReLog.e("SVideoActivity", "onError");
    this.activity.finish();
    return false;
  }
}
