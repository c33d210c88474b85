package com.alteto.once;

import com.alteto.listener.ControllerListener;
import com.alteto.unit.Parameter;
import com.alteto.unit.ReLog;

/**
 * Once controller init finishes, it fetches the ad command. Any init failure is reported to the
 * app as no video.
 */
final class AdInitListener implements ControllerListener {
    final Avivid avivid;

    AdInitListener(Avivid avivid) {
        this.avivid = avivid;
    }


    @Override
    public final void onInitDone() {
        ReLog.d("HodoOnceAd", "onInitDone url=" + avivid.onceAdInit.onceAdUrl);

        // In test mode the configured command URL is replaced with the demo endpoint.
        if (Parameter.test) {
            avivid.onceAdInit.onceAdUrl = "http://sdktest.example/demo/video/demo_video.php";
        }

        GetOnceAdCmd onceAdCmd = new GetOnceAdCmd(avivid.onceAdInit.onceAdUrl, avivid.getParams());
        onceAdCmd.setHttpListener(new OnceCmdHttpListener(this));

        onceAdCmd.start();
    }

    @Override
    public final void onInitFailed() {
        if (avivid.listener != null)
            avivid.listener.onNoVideo();
    }

    @Override
    public final void onDisable() {
    }

    @Override
    public final void onEnable() {
    }

}
