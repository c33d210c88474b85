package com.alteto.lib.ad;

import java.util.TimerTask;

final class RequestTimerTask extends TimerTask {
    final TimeStamp timeStamp;

    RequestTimerTask(final TimeStamp timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public final void run() {
        this.timeStamp.handler.sendEmptyMessage(0);
    }
}
