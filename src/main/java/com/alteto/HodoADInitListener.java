package com.alteto;

import com.alteto.listener.ControllerListener;
import com.alteto.unit.ReLog;

/**
 * InitProcess reports on its own thread; the view loads its banner (or fails) on the main thread.
 */
final class HodoADInitListener implements ControllerListener, Runnable {
	final HodoADView adView;
	boolean done = false;

	HodoADInitListener(HodoADView adView) {
		this.adView = adView;
	}

	@Override
	public final void onInitDone() {
		ReLog.d("HodoADView", "onInitDone");
		done = true;
		adView.mainHandler.post(this);
	}

	@Override
	public final void onInitFailed() {
		ReLog.d("HodoADView", "onInitFailed");
		done = false;
		adView.mainHandler.post(this);
	}

	@Override
	public final void onDisable() {
	}

	@Override
	public final void onEnable() {
	}

	public final void run() {
		if (done) {
			adView.loadNextBanner();
		} else {
			adView.hodoFailed("init failed");
		}
	}
}
