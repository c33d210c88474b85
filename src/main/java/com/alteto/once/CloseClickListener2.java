package com.alteto.once;

import android.view.View;

final class CloseClickListener2 implements View.OnClickListener {

	final OnceVideoPlayerPopWindows popWindows;

	CloseClickListener2(OnceVideoPlayerPopWindows popWindows) {
		this.popWindows = popWindows;
	}

	@Override
	public final void onClick(View arg0) {
		// A click closes through the same finish path as completion and errors.
		this.popWindows.finish();
	}
}
