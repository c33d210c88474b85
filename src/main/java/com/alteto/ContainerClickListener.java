package com.alteto;

import android.view.View;

/**
 * A tap outside the video box closes the activity.
 */
final class ContainerClickListener implements View.OnClickListener {
	final SVideoActivity activity;

	ContainerClickListener(SVideoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
