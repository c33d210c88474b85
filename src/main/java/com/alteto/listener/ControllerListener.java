package com.alteto.listener;

/**
 * Callbacks of the SDK's init request: done or failed, and whether the server disabled or
 * enabled the ads.
 */
public interface ControllerListener {

	void onInitDone();

	void onInitFailed();

	void onDisable();

	void onEnable();
}
