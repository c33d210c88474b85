package com.alteto;

import android.view.View;

import com.alteto.unit.Parameter;

/**
 * Clears the interstitial-video flag before closing, so other code stops treating the video as
 * showing. Serves both InterActivity's CountdownHandler and InterVideoPlayer's PlayerHandler.
 */
final class CloseClickListener implements View.OnClickListener {
	final CountdownHandler handler;
	final PlayerHandler parent;
	
	CloseClickListener(CountdownHandler handler) {
		this.handler = handler;
		this.parent = null;
	}

    CloseClickListener(final PlayerHandler playerHandler) {
        this.handler = null;
        parent = playerHandler;
    }

	public final void onClick(View view) {
		// Clears the interstitial flag before finishing the activity.
		Parameter.isInter_Video=false;
		if (handler != null) {
			handler.activity.finish();
		} else {
			parent.player.finish();
		}
	}
}
