package com.alteto.once;

import android.view.View;

final class MuteClickListener implements View.OnClickListener {

	final OnceVideoPlayerPopWindows popWindows;

	MuteClickListener(OnceVideoPlayerPopWindows popWindows) {
		this.popWindows = popWindows;
	}

	@Override
	public final void onClick(View v) {
		try {
			// Any exception from toggling is swallowed, so a failed toggle does nothing.
			this.popWindows.toggleMute();
		} catch (Exception e) {
		}
	}
}
