package com.alteto;

import android.os.Message;

import com.alteto.unit.ReLog;

/**
 * Sends remainingSeconds to mHandler once a second, one less each time, down to 0, when
 * PlayerHandler swaps the countdown for the close button.
 */
final class InterVideoCountdown implements Runnable {
	final InterVideoPlayer player;

	InterVideoCountdown(InterVideoPlayer player) {
		this.player = player;
	}

	public final void run() {
		while (player.remainingSeconds >= 0) {
			try {
				Thread.sleep(1000);
				Message message = new Message();
				message.what = player.remainingSeconds;
				player.mHandler.sendMessage(message);
				ReLog.d("InterVideoPlayer", "sec=" + player.remainingSeconds);
				player.remainingSeconds--;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
