package com.alteto.listener;

/**
 * Result of an HTTP request run on another thread: the response text, or a failure message.
 */
public interface HttpListener {

	void onDone(String result);

	void onFailed(String result);
}
