/*
 * Attaches the pooled VideoPool player to the splash surface as soon as the surface exists, then
 * starts playback. The change and destroy callbacks only log. Nothing pauses or detaches the
 * player when the surface goes away.
 */
package com.alteto;

import android.view.SurfaceHolder;

import com.alteto.unit.ReLog;

final class SplashSurfaceCallback
  implements SurfaceHolder.Callback
{
  final SplashaActivity activity;

  SplashSurfaceCallback(SplashaActivity activity)
  {
    this.activity = activity;
  }

  public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
    ReLog.d("Video", "surfaceChanged ");
    ReLog.d("Video", "format= " + format);
    ReLog.d("Video", "width= " + width);
    ReLog.d("Video", "height= " + height);
  }

  public final void surfaceCreated(SurfaceHolder holder)
  {
    ReLog.d("Video", "surfaceCreated");
    try
    {
      // The display is set before start so that frames go to this surface. Any failure in either
      // step is only logged.
      VideoPool.mediaPlayer.setDisplay(holder);
      VideoPool.mediaPlayer.start();
    }
    catch (Exception e)
    {
      ReLog.d("Video", "mediaPlayer.setDisplay e" + e);
    }
  }

  public final void surfaceDestroyed(SurfaceHolder holder)
  {
    ReLog.d("Video", "surfaceDestroyed");
  }
}
