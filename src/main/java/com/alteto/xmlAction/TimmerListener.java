package com.alteto.xmlAction;

/**
 * Callbacks of a VideoTimmer: the video went on in time, or the wait timed out.
 */
public interface TimmerListener {

	void onContinue();

	void onTimeout();
}
