package com.alteto.unit;

/**
 * Result of resolving a video source (VideoSrc): the playable URL, or a failure.
 */
public interface VideoLoadListener {

	void onDone(String url);

	void onFailed();
}
