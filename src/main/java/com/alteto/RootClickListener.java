package com.alteto;

import android.view.View;

/**
 * A tap on the video box outside the video hides the button column, or shows it again.
 */
final class RootClickListener implements View.OnClickListener {
	final SVideoActivity activity;

	RootClickListener(SVideoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.controlsShown = !activity.controlsShown;
		activity.buttonLayout.setVisibility(activity.controlsShown ? View.VISIBLE : View.GONE);
	}
}
