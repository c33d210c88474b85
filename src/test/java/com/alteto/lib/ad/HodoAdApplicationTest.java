package com.alteto.lib.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import adserver.AdServer;
import com.alteto.lib.util.SaveData;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.altbeacon.beacon.Beacon;
import org.json.JSONArray;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = HodoAdApplication.class)
public class HodoAdApplicationTest {
    private static final String UUID = "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6";
    private static AdServer initServer;
    private AdServer server;
    private HodoAdApplication app;
    private NotificationManager nm;

    @BeforeClass
    public static void startServer() throws Exception {
        // the app asks for pushes as it starts, before any test method
        initServer = AdServer.start().pushInit("/init", "true");
        Parameter.pushInitUrl = initServer.url("/init");
        Parameter.requestPushUrl = initServer.url("/push");
    }

    @AfterClass
    public static void stopServer() {
        initServer.stop();
    }

    @Before
    public void started() throws Exception {
        server = AdServer.start();
        Parameter.requestADUrl = server.url("/ad");
        Parameter.collectBeaconUrl = server.url("/collect");
        app = (HodoAdApplication) RuntimeEnvironment.getApplication();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Parameter.isInForeground = false;
        idle(); // the app's own "enable"
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitIdling(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    private static Beacon beacon(String minor, int rssi) {
        return new Beacon.Builder().setId1(UUID).setId2("7").setId3(minor).setRssi(rssi).setTxPower(-59).build();
    }

    private void state(String state) {
        app.sendBroadcast(new Intent("com.alteto.lib.beacon.BROADCAST_ACTION").putExtra("STATE", state));
        idle();
    }

    private boolean detecting() {
        return app.inUsed && !(Boolean) ReflectionHelpers.getField(app.regionBootstrap, "disabled");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void toast(String text) throws InterruptedException {
        waitIdling(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appsShareTheDetection() throws Exception {
        // started: its own "enable" started the detection, and LikrPush asked for pushes
        assertTrue(detecting());
        assertFalse(HodoAdApplication.broadcastSent);
        toast("enable " + app.getPackageName());
        assertNotNull(initServer.awaitRequest("/init", 5000));

        // in the foreground, another app's "enable" makes it stop the apps in the background, not itself
        Parameter.isInForeground = true;
        state("enable");
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("stop_background", sent.get(sent.size() - 1).getStringExtra("STATE"));
        assertTrue(detecting());
        assertFalse(app.isRequested);

        // another app's stop_background stops it
        state("stop_background");
        assertFalse(detecting());

        // a main detector detects again on any "enable"
        app.setMainDetect();
        state("enable");
        assertTrue(detecting());

        // in the background, another app's "enable" stops it
        app.mainDetect = false;
        Parameter.isInForeground = false;
        state("enable");
        assertFalse(detecting());
        toast("disable " + app.getPackageName());
    }

    @Test
    public void nearestBeaconGetsItsAdAndTheListIsUploaded() throws Exception {
        server.pushNotify("/ad", "Coffee", "Next door", 3, "openURL", "http://cafe.example/", 0, "");
        server.pushMethod("/collect", "none", 0);
        Beacon.setDistanceCalculator((txPower, rssi) -> Math.pow(10, (txPower - rssi) / 20.0));
        Beacon far = beacon("1", -90), near = beacon("2", -50);

        app.didEnterRegion(app.region);
        assertTrue(Parameter.isInRegion);
        app.didRangeBeaconsInRegion(Arrays.asList(far, near), app.region);
        assertSame(near, app.targetBeacon);

        Map<String, String> ad = server.awaitRequest("/ad", 5000);
        assertEquals(UUID, ad.get("uuid"));
        assertEquals("7", ad.get("major"));
        assertEquals("2", ad.get("minor"));
        assertEquals(2, new JSONArray(server.awaitRequest("/collect", 5000).get("beacons")).length());

        waitIdling(() -> nm.getActiveNotifications().length > 0);
        assertEquals("Coffee", shadowOf(nm).getNotification(1).extras.getString(Notification.EXTRA_TITLE));

        // the server's replies time the next requests, not the next beacons seen
        app.didRangeBeaconsInRegion(Arrays.asList(far), app.region);
        Thread.sleep(300);
        assertEquals(1, server.requests("/ad").size());
    }

    @Test
    public void likeCmdFollowsTheServersCommands() throws Exception {
        server.pushMethod("/ad", "upload", 0).pushMethod("/collect", "upload", 0);
        app.targetBeacon = beacon("3", -60);
        LikeCmd cmd = new LikeCmd(app);

        cmd.parserJson("{\"like_o2o\":{\"method\":\"Notify\",\"title\":\"Hello\",\"message\":\"m\",\"store_id\":\"0\","
                + "\"action\":\"{\\\"cmd\\\":\\\"openURL\\\",\\\"content\\\":\\\"http://a.example/\\\"}\",\"req_time\":\"0\",\"big_pic_url\":\"\"}}");
        waitIdling(() -> nm.getActiveNotifications().length > 0);
        assertEquals("Hello", shadowOf(nm).getNotification(1).extras.getString(Notification.EXTRA_TITLE));

        String timer = SaveData.getSetting_Preference(app, "timer");
        cmd.parserJson("{\"like_o2o\":{\"method\":\"none\",");
        assertEquals(timer, SaveData.getSetting_Preference(app, "timer"));

        long now = System.currentTimeMillis() / 1000;
        cmd.parserJson("{\"like_o2o\":{\"method\":\"none\",\"req_time\":\"1\"}}");
        assertEquals(now + 1, Long.parseLong(SaveData.getSetting_Preference(app, "timer")), 1);
        waitIdling(() -> server.requests("/ad").size() > 0);
        assertEquals("3", server.requests("/ad").get(0).get("minor"));

        cmd.parserJson("{\"like_o2o\":{\"method\":\"upload\",\"req_time\":\"1\"}}");
        waitIdling(() -> server.requests("/collect").size() > 0);
        assertEquals(1, server.requests("/collect").size());

        cmd.parserJson("{\"like_o2o\":{\"method\":\"disable\"}}");
        assertFalse(detecting());
    }
}
