/*
 * A click on a BaseWebView brings its video back through BaseWebView.showVideo, but only while the
 * view's videoPlaying flag is set.
 */
package com.alteto;

import android.view.View;

import com.alteto.unit.ReLog;

final class BaseWebViewClickListener
  implements View.OnClickListener
{
  final BaseWebView view;

  BaseWebViewClickListener(BaseWebView view)
  {
    this.view = view;
  }

  public final void onClick(View clickedView)
  {
    ReLog.w("click", "clickOnBaseWebView with setOnClickListener for ShowVideo");
    if (this.view.videoPlaying)
      BaseWebView.showVideo(this.view);
  }
}
