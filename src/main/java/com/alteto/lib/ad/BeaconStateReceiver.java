/*
 * Reacts to the shared state broadcast that coordinates beacon detection between this app and
 * other apps sending the same action. An "enable" state takes the first matching branch in this
 * order: the mainDetect flag, then inUsed, then the static broadcastSent flag. A "stop_background"
 * state turns detection off unless this app asked for it. The isRequested flag ties the two
 * together: it is set just before this app sends stop_background and is cleared when any
 * stop_background arrives, so the sender ignores its own broadcast.
 */
package com.alteto.lib.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alteto.lib.util.ReLog;

final class BeaconStateReceiver extends BroadcastReceiver {
    final HodoAdApplication app;

    BeaconStateReceiver(final HodoAdApplication hodoAdApplication) {
        this.app = hodoAdApplication;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (HodoAdApplication.BROADCAST_ACTION.equals(intent.getAction())) {

            // Branch order matters: when mainDetect is set, inUsed and broadcastSent are not
            // checked for this enable.
            if (intent.getStringExtra("STATE").equals("enable") && this.app.mainDetect) {
                ReLog.d("HodoBroadcast", "Get a BroadCast and setMainDetect");
                this.app.setMainDetect();
                this.app.enableDetect();
                this.app.inUsed = true;
            } else if (intent.getStringExtra("STATE").equals("enable") && this.app.inUsed) {
                ReLog.d("HodoBroadcast", "Get a BroadCast when inUsed ");

                if (Parameter.isInForeground) {// in foreground: ask the background apps to stop detecting
                    ReLog.d("HodoBroadcast", "InUsed but in foreground, stop other detecting sdk.");
                    Intent in = new Intent(HodoAdApplication.BROADCAST_ACTION);
                    in.putExtra("STATE", "stop_background");
                    // Set before sending so that, when this app receives its own stop_background,
                    // the branch below leaves its detection running.
                    this.app.isRequested = true;
                    this.app.sendBroadcast(in);
                } else {
                    ReLog.d("HodoBroadcast", "InUsed  and  in background,so stop detect.");
                    // Reports the disable with this package name through the message thread, then
                    // turns the region bootstrap off.
                    this.app.startMessageThread("disable " + this.app.getApplicationContext().getPackageName());
                    this.app.regionBootstrap.disable();
                    this.app.inUsed = false;
                }
            } else if (intent.getStringExtra("STATE").equals("enable") && HodoAdApplication.broadcastSent) {
                ReLog.d("HodoBroadcast", "Get a BroadCast and intialize(start detect)");
                HodoAdApplication.intialize();
                this.app.inUsed = true;
                this.app.startDetect();
            } else if (intent.getStringExtra("STATE").equals("stop_background")) {
                ReLog.d("HodoBroadcast", "Get a BroadCast from foreground App");
                // isRequested true means this app sent the request, so it keeps detecting.
                if (!this.app.isRequested) {
                    ReLog.d("HodoBroadcast", "Not forground app,stop detect");
                    this.app.regionBootstrap.disable();
                    this.app.inUsed = false;
                } else {
                    ReLog.d("HodoBroadcast", "It's a forground app,do nothing");
                }
                // Cleared in both cases so that a later stop_background from another app is
                // honoured.
                this.app.isRequested = false;
            }
        }
    }
}
