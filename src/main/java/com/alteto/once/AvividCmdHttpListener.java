package com.alteto.once;

import com.alteto.listener.HttpListener;
import com.alteto.unit.ReLog;

/**
 * Does the same job as OnceCmdHttpListener but holds the Avivid directly. The reply "disable" or
 * any failure reports no video.
 */
final class AvividCmdHttpListener implements HttpListener {
    final Avivid avivid;

    AvividCmdHttpListener(Avivid avivid) {
        this.avivid = avivid;
    }

    @Override
    public final void onDone(String result) {
        ReLog.w("HodoOnceAd", "getcmd onDone result=" + result);
        if (result.equals("disable")) {
            if (avivid.listener != null)
                avivid.listener.onNoVideo();
        } else {
            Avivid.hodoCmd.parserCmd(result);
        }
    }

    @Override
    public final void onFailed(String result) {
        if (avivid.listener != null)
            avivid.listener.onNoVideo();
    }

}
