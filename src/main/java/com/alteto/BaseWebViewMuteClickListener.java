/*
 * Forwards a click on the banner's mute button to BaseWebView.toggleMute for the handler's view
 * and ignores any exception it throws.
 */
package com.alteto;

import android.view.View;

final class BaseWebViewMuteClickListener implements View.OnClickListener {
	final BaseWebViewHandler handler;

	BaseWebViewMuteClickListener(BaseWebViewHandler handler) {
		this.handler = handler;
	}

	public final void onClick(View view) {
		try {
			BaseWebView.toggleMute(this.handler.view);
		} catch (Exception e) {
		}
	}
}
