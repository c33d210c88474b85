package com.alteto.lib.ad;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.alteto.lib.push.LikrPush;
import com.alteto.lib.push.RequestPush;
import com.alteto.lib.util.PostHttp;
import com.alteto.lib.util.ReLog;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.List;

/**
 * The Application an app declares to get pushes and beacon ads. Apps with this SDK share the beacon
 * detection through the "com.alteto.lib.beacon.BROADCAST_ACTION" broadcast (see BeaconStateReceiver):
 * a starting app sends "enable" and detects; an app in the foreground keeps detecting and stops the
 * ones in the background. The nearest beacon becomes targetBeacon; its ad request (requestADUrl) and
 * the beacon list upload (collectBeaconUrl) are answered with commands LikeCmd handles.
 */
public class HodoAdApplication extends Application implements BootstrapNotifier, RangeNotifier {
    public static String TAG = "HodoAdApplication";
    public static final String BROADCAST_ACTION = "com.alteto.lib.beacon.BROADCAST_ACTION";

    /**
     * This app sent "enable" and has not started detecting for it yet.
     */
    public static boolean broadcastSent = false;

    /**
     * The main detector detects whatever the other apps do (setMainDetect).
     */
    boolean mainDetect = false;
    /**
     * This app's detection runs.
     */
    boolean inUsed = false;
    /**
     * This app asked the apps in the background to stop.
     */
    boolean isRequested = false;

    public Beacon targetBeacon;
    public RegionBootstrap regionBootstrap;
    String detectMessage = "";

    BeaconManager beaconManager;
    Region region;

    @Override
    public void onCreate() {
        super.onCreate();
        Parameter.setDeviceConfig(this);

        IntentFilter filter = new IntentFilter(BROADCAST_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(new BeaconStateReceiver(this), filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(new BeaconStateReceiver(this), filter);
        }

        LikrPush likrPush = new LikrPush(this);
        likrPush.setListener(new LikrPushLogListener(this));
        likrPush.init();

        // its own receiver gets it too and starts the detection
        broadcastSent = true;
        Intent in = new Intent(BROADCAST_ACTION);
        in.putExtra("STATE", "enable");
        sendBroadcast(in);
    }

    /**
     * Starts a detection of this app's own: forgets what an earlier one found.
     */
    public static void intialize() {
        broadcastSent = false;
        Parameter.isInitialized = true;
        Parameter.isInRegion = false;
        Parameter.doRequest = true;
        Parameter.beaconHM.clear();
    }

    public void setMainDetect() {
        ReLog.d(TAG, "setMainDetect");
        mainDetect = true;
    }

    /**
     * Detects again unless it already does.
     */
    public void enableDetect() {
        if (!inUsed) {
            startDetect();
        }
    }

    public void startDetect() {
        ReLog.d(TAG, "startDetect");
        if (beaconManager == null) {
            beaconManager = BeaconManager.getInstanceForApplication(this);
            // iBeacon frames, beside the library's own AltBeacon ones
            beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
            beaconManager.addRangeNotifier(this);
            region = new Region(getPackageName(), null, null, null);
        }
        regionBootstrap = new RegionBootstrap(this, region);
        startMessageThread("enable " + getPackageName());
    }

    public void pauseDetect() {
        ReLog.d(TAG, "pauseDetect");
        if (regionBootstrap != null) {
            regionBootstrap.disable();
        }
        inUsed = false;
        startMessageThread("pause " + getPackageName());
    }

    public void startMessageThread(String message) {
        detectMessage = message;
        new ToastThread(this).start();
    }

    @Override
    public void didEnterRegion(Region region) {
        ReLog.d(TAG, "didEnterRegion");
        Parameter.isInRegion = true;
        beaconManager.startRangingBeacons(region);
    }

    @Override
    public void didExitRegion(Region region) {
        ReLog.d(TAG, "didExitRegion");
        Parameter.isInRegion = false;
        beaconManager.stopRangingBeacons(region);
    }

    @Override
    public void didDetermineStateForRegion(int state, Region region) {
        ReLog.d(TAG, "didDetermineStateForRegion:" + state);
    }

    /**
     * Keeps every beacon seen; the nearest becomes targetBeacon. The first one seen starts the ad
     * request and the upload, the server's replies time the next ones (TimeStamp).
     */
    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
        Beacon nearest = null;
        for (Beacon beacon : beacons) {
            Parameter.beaconHM.put(beacon.getId1() + "," + beacon.getId2() + "," + beacon.getId3(), beacon);
            if (nearest == null || beacon.getDistance() < nearest.getDistance())
                nearest = beacon;
        }
        if (nearest == null)
            return;
        targetBeacon = nearest;
        Parameter.nextDistance = nearest.getDistance();
        ReLog.d(TAG, "targetBeacon:" + targetBeacon);

        if (Parameter.doRequest) {
            Parameter.doRequest = false;
            new Thread(new AdRequestRunnable(this)).start();
            new Thread(new BeaconUploadRunnable(this)).start();
        }
    }

    static List beaconParams(Context context, Beacon beacon) {
        List params = RequestPush.getDeviceParams(context);
        params.add(new BasicNameValuePair("uuid", beacon.getId1().toString()));
        params.add(new BasicNameValuePair("major", beacon.getId2().toString()));
        params.add(new BasicNameValuePair("minor", beacon.getId3().toString()));
        params.add(new BasicNameValuePair("distance", String.valueOf(beacon.getDistance())));
        params.add(new BasicNameValuePair("rssi", String.valueOf(beacon.getRssi())));
        return params;
    }

    // runs off the main thread (AdRequestRunnable)
    public void requestAdForBeacon(Beacon beacon) {
        String result = PostHttp.requestStr(Parameter.requestADUrl, beaconParams(this, beacon));
        if (result != null)
            new LikeCmd(this).parserJson(result);
    }

    // runs off the main thread (BeaconUploadRunnable)
    public void uploadBeaconList() {
        JSONArray list = new JSONArray();
        try {
            for (Object o : Parameter.beaconHM.values()) {
                Beacon beacon = (Beacon) o;
                JSONObject item = new JSONObject();
                item.put("uuid", beacon.getId1().toString());
                item.put("major", beacon.getId2().toString());
                item.put("minor", beacon.getId3().toString());
                item.put("distance", beacon.getDistance());
                item.put("rssi", beacon.getRssi());
                list.put(item);
            }
        } catch (Exception e) {
            ReLog.d(TAG, "uploadBeaconList:" + e);
        }
        List params = RequestPush.getDeviceParams(this);
        params.add(new BasicNameValuePair("beacons", list.toString()));
        String result = PostHttp.requestStr(Parameter.collectBeaconUrl, params);
        if (result != null)
            new LikeCmd(this).parserJson(result);
    }
}
