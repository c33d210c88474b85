/*
 * Closes the splash activity when the media player it listens to finishes playback.
 */
package com.alteto;

import android.media.MediaPlayer;

final class SplashCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final SplashaActivity activity;

  SplashCompletionListener(SplashaActivity activity)
  {
    this.activity = activity;
  }

  public final void onCompletion(MediaPlayer player)
  {
    this.activity.finish();
  }
}
