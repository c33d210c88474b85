/*
 * On a tap of the splash video, runs the openVideoAdView command with the pool's click URL through
 * a new command parser bound to the activity. It records a click only when a current ad id is set.
 */
package com.alteto;

import android.view.View;

import com.alteto.cmd.HodoCmd;
import com.alteto.unit.Parameter;
import com.alteto.unit.ReLog;

final class SplashVideoClickListener
  implements View.OnClickListener
{
  final SplashaActivity activity;

  SplashVideoClickListener(SplashaActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    ReLog.d("click", "double video onClick:" + Parameter.nowadid.length());
    HodoCmd cmd = new HodoCmd(this.activity);
    cmd.setActivity(this.activity);
    cmd.parserCmd("openVideoAdView|" + VideoPool.clickUrl);
    // An empty ad id skips recording, while the command still runs.
    if (Parameter.nowadid.length() > 0)
    {
      Parameter.recordClick(this.activity, 1, Parameter.nowadid);
    }
  }
}
