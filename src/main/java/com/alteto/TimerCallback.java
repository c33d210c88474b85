package com.alteto;

import com.alteto.unit.ReLog;
import com.alteto.xmlAction.TimmerListener;

final class TimerCallback implements TimmerListener {
	final VideoPreparedListener parent;

	TimerCallback(VideoPreparedListener listener) {
		parent = listener;
	}

	/**
	 * Both outcomes call setFlag. secondaryFlag records which one happened, true on continue and
	 * false on timeout, for VideoPreparedListener to read.
	 */
	public final void onContinue() {
		ReLog.i("HodoOnceAd", "onContinue onPrepare");
		parent.video.setFlag();
		parent.video.secondaryFlag = true;
	}

	public final void onTimeout() {
		ReLog.e("HodoOnceAd", "onTimeout release");
		parent.video.setFlag();
		parent.video.secondaryFlag = false;
	}
}
