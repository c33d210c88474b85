/*
 * This click handler closes the pop-up video window through finish, whichever view was clicked.
 */
package com.alteto.once;

import android.view.View;

final class PopWindowCloseClickListener implements View.OnClickListener {

	final OnceVideoPlayerPopWindows popWindows;

	PopWindowCloseClickListener(OnceVideoPlayerPopWindows popWindows) {
		this.popWindows = popWindows;
	}

	@Override
	public final void onClick(View v) {
		this.popWindows.finish();
	}
}
