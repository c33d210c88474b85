/*
 * Video ad callbacks; Avivid fires onPrepare and onNoVideo, OnceVideoPlayer fires onVideoFinish.
 */
package com.alteto.listener;

public interface InterVideoListener {

	void onVideoFinish();

	void onPrepare();
	void onNoVideo();
	void onPlayVideo();
}
