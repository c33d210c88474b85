/*
 * Callback Avivid notifies when a video path arrives and once the player is prepared.
 */
package com.alteto.once;

interface OnceVideoCmd {

	void onGetOnceVideoCmd(String path, String type);

	void onPrepare();

}
