/*
 * Prepared listener that only logs that the pooled player is ready; it starts nothing.
 */
package com.alteto;

import android.media.MediaPlayer;

import com.alteto.unit.ReLog;

final class VideoPoolPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  public final void onPrepared(MediaPlayer player)
  {
    ReLog.d("SVideoPool", "onPrepared");
  }
}
