package com.alteto;

import android.view.View;

final class BaseWebViewCloseClickListener implements View.OnClickListener {
	final BaseWebViewHandler handler;

	BaseWebViewCloseClickListener(BaseWebViewHandler handler) {
		this.handler = handler;
	}

	public final void onClick(View view) {
		try {
			BaseWebView.toggleMute(this.handler.view);
		} catch (Exception e) {
		}
	}
}
