/*
 * Switches sound for the splash video held in VideoPool.mediaPlayer. Here the muted flag records
 * sound on. A click that sets it true shows the sound-on icon and full volume. A click that sets
 * it false shows the silent icon and zero volume.
 */
package com.alteto;

import android.view.View;

final class SplashMuteClickListener
  implements View.OnClickListener
{
  final SplashaActivity activity;

  SplashMuteClickListener(SplashaActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    // Exceptions are swallowed, so a failed step can leave the flag changed without the volume
    // following.
    try
    {
      if (!this.activity.muted)
      {
        this.activity.muted = true;
        this.activity.muteButton.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
        VideoPool.mediaPlayer.setVolume(1.0F, 1.0F);
        return;
      }
      this.activity.muted = false;
      this.activity.muteButton.setImageResource(android.R.drawable.ic_lock_silent_mode);
      VideoPool.mediaPlayer.setVolume(0.0F, 0.0F);
    }
    catch (Exception e)
    {
    }
  }
}
