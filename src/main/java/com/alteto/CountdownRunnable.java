/*
 * Background loop that sends InterActivity.quitSeconds to mHandler once a second and then
 * decrements it. Starting from 3, it sends 3, 2, 1 and 0, and exits once the count reaches -1.
 */
package com.alteto;

import android.os.Message;

import com.alteto.unit.ReLog;

final class CountdownRunnable implements Runnable {
	final InterActivity activity;
	
	CountdownRunnable(InterActivity activity) {
		this.activity = activity;
	}
	
	public final void run() {
		while (activity.quitSeconds >= 0) {
			try {
				Thread.sleep(1000);
				Message message = new Message();
				message.what = activity.quitSeconds;
				activity.mHandler.sendMessage(message);
				ReLog.d("ADVIEW", "sec=" + activity.quitSeconds);
				activity.quitSeconds--;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
