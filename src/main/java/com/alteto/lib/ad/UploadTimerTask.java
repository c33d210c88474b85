package com.alteto.lib.ad;

import java.util.TimerTask;

final class UploadTimerTask extends TimerTask {
    final TimeStamp timeStamp;

    UploadTimerTask(final TimeStamp timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public final void run() {
        this.timeStamp.handler.sendEmptyMessage(1);
    }
}
