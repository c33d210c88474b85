package com.alteto;

import android.view.View;

final class SoundClickListener implements View.OnClickListener {
	final SVideoActivity activity;

	SoundClickListener(SVideoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		try {
			SVideoActivity.toggleSound(activity);
		} catch (Exception e) {
		}
	}
}
