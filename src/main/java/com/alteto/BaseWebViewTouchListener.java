/*
 * On a finger lift over a BaseWebView of type 0 or 1, records a click for the view's ad id. If an
 * interstitial activity is open, it also schedules that activity to close after three seconds.
 */
package com.alteto;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.alteto.unit.Parameter;
import com.alteto.unit.ReLog;

final class BaseWebViewTouchListener implements View.OnTouchListener {
	final BaseWebView view;

	BaseWebViewTouchListener(BaseWebView view) {
		this.view = view;
	}

	public final boolean onTouch(View touchedView, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			ReLog.w("click", "clickOnWebView of BaseWebView"
					+ " and type=" + this.view.type);
			if ((this.view.type == 1) || (this.view.type == 0)) {

				Parameter.recordClick(this.view.context,
						this.view.type, this.view.adid);
				if (InterActivity.interActivity != null)
					new Handler().postDelayed(new InterActivityFinisher(
							this), 3000L);
			}
		}
		// Returning false leaves the event to the view, so its normal touch and link handling
		// still runs.
		return false;
	}
}
