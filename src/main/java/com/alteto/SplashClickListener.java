/*
 * Closes the splash activity when the view it is attached to is clicked.
 */
package com.alteto;

import android.view.View;

final class SplashClickListener
  implements View.OnClickListener
{
  final SplashaActivity activity;

  SplashClickListener(SplashaActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
