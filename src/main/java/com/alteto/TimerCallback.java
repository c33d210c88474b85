package com.alteto;

import com.alteto.unit.ReLog;
import com.alteto.xmlAction.TimmerListener;

final class TimerCallback implements TimmerListener {
	final VideoPreparedListener parent;

	TimerCallback(VideoPreparedListener listener) {
		parent = listener;
	}

	/**
	 * Both outcomes call access$1700. closed records which one happened, true on continue and
	 * false on timeout, for VideoPreparedListener to read.
	 */
	public final void onContinue() {
		ReLog.i("HodoOnceAd", "onContinue onPrepare");
		InterADVideo.access$1700(parent.adView);
		parent.adView.closed = true;
	}

	public final void onTimeout() {
		ReLog.e("HodoOnceAd", "onTimeout release");
		InterADVideo.access$1700(parent.adView);
		parent.adView.closed = false;
	}
}
