package com.alteto;

import android.os.Handler;
import android.os.Message;

import com.alteto.unit.ReLog;

/**
 * Message 0: the settings arrived. On the main thread the coordinates are read again, before the
 * banner request that follows takes them.
 */
final class InitMessageHandler extends Handler {
	final InitProcess initProcess;

	InitMessageHandler(InitProcess initProcess) {
		this.initProcess = initProcess;
	}

	public final void handleMessage(Message message) {
		if (message.what == initProcess.initCode) {
			ReLog.d("init", "init done");
			initProcess.updateLocation();
		}
		super.handleMessage(message);
	}
}
