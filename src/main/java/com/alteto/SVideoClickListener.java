/*
 * Handles a tap on SVideoActivity's video. If the action controller has an action for the next
 * level, it runs that action's command string and records a click. It also reports the video click
 * with the timer's maximum seconds, marks the video finished and saves the player's position for a
 * later resume. The activity closes on every tap, with or without an action.
 */
package com.alteto;

import android.view.View;

import com.alteto.unit.Parameter;
import com.alteto.unit.ReLog;
import com.alteto.xmlAction.ActionData;

final class SVideoClickListener
  implements View.OnClickListener
{
  final SVideoActivity activity;

  SVideoClickListener(SVideoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    ReLog.d("click", "click on SVideo's surfaceView,type=1");
    ReLog.w("SVideoActivity", "surfaceView OnClick");
    ActionData action = this.activity.actionController.getAction(this.activity.nextLevel);
    if (action != null)
    {
      ReLog.d("SVideoActivity", "next cmd=" + action.getExeStr());
      this.activity.hodoCmd.parserCmd(action.getExeStr());
      Parameter.recordClick(this.activity, 1, this.activity.actionController.adid);
      this.activity.actionController.video_click(this.activity.nowLevel, SVideoActivity.videoTimer.maxSec);
      SVideoActivity.setVideoFinished(this.activity);
      try
      {
        // The prepare listeners read this position, seek there and reset it to 0. If reading
        // fails, the previous value stays.
        Parameter.tempSeek = SVideoActivity.mediaPlayer.getCurrentPosition();
      }
      catch (Exception e)
      {
        ReLog.e("SVideoActivity", "click get getCurrentPosition e:" + e);
      }
    }
    this.activity.finish();
  }
}
