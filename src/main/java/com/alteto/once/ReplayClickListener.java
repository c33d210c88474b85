package com.alteto.once;

import android.view.View;

final class ReplayClickListener implements View.OnClickListener {

	final OnceVideoPlayerPopWindows popWindows;

	ReplayClickListener(OnceVideoPlayerPopWindows popWindows) {
		this.popWindows = popWindows;
	}

	@Override
	public final void onClick(View v) {
		try {
			// Any exception from replaying is swallowed, so a failed replay does nothing.
			this.popWindows.toggleMute();
		} catch (Exception e) {
			;
		}
	}
}
