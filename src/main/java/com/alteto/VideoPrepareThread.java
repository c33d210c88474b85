/*
 * Background task that sets up the shared VideoPool player once. The isPrepare flag blocks later
 * runs, and the task attaches a prepare listener tied to the given view.
 */
package com.alteto;

final class VideoPrepareThread extends Thread
{
  private final HodoADView view;

  VideoPrepareThread(HodoADView view)
  {
    this.view = view;
  }

  public final void run()
  {
    if (!VideoPool.isPrepare)
    {
      // Set before initialising, so a second run skips the setup.
      VideoPool.isPrepare = true;
      VideoPool.initMediaPlayer();
      VideoPool.mediaPlayer.setOnPreparedListener(new VideoPrepareListener(this, this.view));
    }
  }
}
