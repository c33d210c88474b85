/*
 * Delayed task from BaseWebViewTouchListener that closes the interstitial activity held in
 * InterActivity.interActivity.
 */
package com.alteto;

final class InterActivityFinisher
  implements Runnable
{
  final BaseWebViewTouchListener touchListener;

  InterActivityFinisher(BaseWebViewTouchListener touchListener)
  {
    this.touchListener = touchListener;
  }

  public final void run()
  {
    InterActivity.interActivity.finish();
  }
}
