package com.alteto.once;

import com.alteto.listener.HttpListener;
import com.alteto.unit.ReLog;

/**
 * The server answers "disable" when no ad should run. Any other body is treated as a command
 * string, and an HTTP failure also counts as no video.
 */
final class OnceCmdHttpListener implements HttpListener {
    final AdInitListener adListener;

    OnceCmdHttpListener(AdInitListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public final void onDone(String result) {
        ReLog.w("HodoOnceAd", "getcmd onDone result=" + result);
        // result must not be null here.
        if (result.equals("disable")) {
            if (adListener.avivid.listener != null)
                adListener.avivid.listener.onNoVideo();
        } else {
            Avivid.hodoCmd.parserCmd(result);
        }
    }

    @Override
    public final void onFailed(String result) {
        if (adListener.avivid.listener != null)
            adListener.avivid.listener.onNoVideo();
    }
}
