package com.alteto;

import android.view.View;

import com.alteto.unit.Parameter;

final class CloseClickListener implements View.OnClickListener {
	final CountdownHandler handler;
	
	CloseClickListener(CountdownHandler handler) {
		this.handler = handler;
	}
	
	public final void onClick(View view) {
		// Clears the interstitial flag before finishing the activity.
		Parameter.isInter_Video=false;
		handler.activity.finish();
	}
}
