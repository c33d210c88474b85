package com.alteto.lib.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import adserver.AdServer;
import com.alteto.lib.ad.Parameter;
import com.alteto.lib.ad.StartupBroadcastReceiver;
import com.alteto.lib.listener.LikrPushListener;
import com.alteto.lib.util.SaveData;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final BlockingQueue<String> results = new ArrayBlockingQueue<>(4);
    private AdServer server;
    private LikrPush likrPush;

    @Before
    public void setUp() throws Exception {
        server = AdServer.start().png("/pic.png", 0xff0000, 64, 32);
        Parameter.pushInitUrl = server.url("/init");
        Parameter.permitPushUrl = server.url("/permit");
        Parameter.requestPushUrl = server.url("/push");
        Parameter.setDeviceConfig(app);
        likrPush = new LikrPush(app);
        likrPush.setListener(new LikrPushListener() {
            public void onSetLikrPushFailed(String error) {
                results.add("failed " + error);
            }

            public void onSetLikrPushSuccess() {
                results.add("success");
            }
        });
    }

    private int res(String name, String type) {
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ShadowAlarmManager.ScheduledAlarm nextAlarm() {
        return shadowOf(am).peekNextScheduledAlarm();
    }

    private ShadowAlarmManager.ScheduledAlarm initAndGetAlarm() throws Exception {
        server.pushInit("/init", "true");
        likrPush.init();
        assertEquals("success", results.poll(5, TimeUnit.SECONDS));
        assertEquals("true", SaveData.getSetting_Preference(app, "likrInit"));
        return nextAlarm();
    }

    // fires the alarm and waits for the push request, the next alarm and (if one comes) the notification
    private Notification fire(ShadowAlarmManager.ScheduledAlarm alarm, int requests) throws Exception {
        nm.cancelAll();
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests, server.awaitRequests("/push", requests, 5000).size());
        for (int i = 0; i < 100 && (nm.getActiveNotifications().length == 0 || nextAlarm() == null || nextAlarm().triggerAtTime == alarm.triggerAtTime); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(nm).getNotification(1);
    }

    @Test
    public void alarmAfterInitPostsTheDeviceAndShowsTheNotifyReply() throws Exception {
        server.pushNotify("/push", "Sale", "Half price today", 7, "openURL", "http://shop.example/sale", 0, server.url("/pic.png"));
        ShadowAlarmManager.ScheduledAlarm alarm = initAndGetAlarm();
        Intent wake = shadowOf(alarm.operation).getSavedIntent();
        assertTrue(wake.getBooleanExtra("sendInfo", false));
        assertEquals(app.getPackageName(), wake.getStringExtra("package_name"));

        long before = System.currentTimeMillis();
        Notification n = fire(alarm, 1);
        Map<String, String> sent = server.requests("/push").get(0);
        assertEquals(app.getPackageName(), sent.get("package_name"));
        assertEquals("android", sent.get("os"));
        assertEquals(SaveData.getSetting_Preference(app, "ADUID"), sent.get("adid"));

        assertNotNull(n);
        assertEquals("Sale", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price today", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(res("likrpush_icon", "drawable"), n.getSmallIcon().getResId());
        assertEquals(res("hodoadlayout", "layout"), n.bigContentView.getLayoutId());
        ImageView picture = n.bigContentView.apply(app, new FrameLayout(app)).findViewById(res("hodoadimageview", "id"));
        assertEquals(View.VISIBLE, picture.getVisibility());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://shop.example/sale", open.getDataString());

        ShadowAlarmManager.ScheduledAlarm next = nextAlarm();
        assertTrue(next.triggerAtTime >= before + Parameter.updateMilliSeconds);
    }

    @Test
    public void appPushesPermitAndOtherBroadcasts() throws Exception {
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = app.getPackageName();
        launcher.activityInfo.name = "com.alteto.MainActivity";
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, launcher);

        // a test push (store 0) opening the app: hodo_small, the launch intent with action LIKR_PUSH
        server.pushNotify("/push", "Hi", "Come back", 0, "openAPP", "", 0, "");
        ShadowAlarmManager.ScheduledAlarm alarm = initAndGetAlarm();
        Notification n = fire(alarm, 1);
        assertEquals(res("hodo_small", "drawable"), n.getSmallIcon().getResId());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("LIKR_PUSH", open.getAction());
        assertEquals("com.alteto.MainActivity", open.getComponent().getClassName());

        // the user refuses pushes: the server answers "0" and no notification shows
        server.pushPermit("/permit", "0");
        likrPush.setPushPermit(false);
        assertEquals("success", results.poll(5, TimeUnit.SECONDS));
        assertEquals("0", server.awaitRequest("/permit", 1000).get("permit"));
        assertEquals("0", SaveData.getSetting_Preference(app, "isPushPermit"));
        assertEquals(null, fire(nextAlarm(), 2));

        // boot, power and user-present broadcasts and other apps' alarms ask for nothing
        int alarms = shadowOf(am).getScheduledAlarms().size();
        StartupBroadcastReceiver receiver = new StartupBroadcastReceiver();
        for (String action : new String[] { Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_POWER_CONNECTED, Intent.ACTION_USER_PRESENT }) {
            receiver.onReceive(app, new Intent(action));
        }
        receiver.onReceive(app, new Intent("x").putExtra("sendInfo", true).putExtra("package_name", "other.app"));
        Thread.sleep(300);
        assertEquals(2, server.requests("/push").size());
        assertEquals(alarms, shadowOf(am).getScheduledAlarms().size());
    }

    @Test
    public void refusedInitSetsNoAlarm() throws Exception {
        server.pushInit("/init", "false");
        likrPush.init();
        assertEquals("failed likrInit=false", results.poll(5, TimeUnit.SECONDS));
        assertEquals("false", SaveData.getSetting_Preference(app, "likrInit"));
        assertEquals(null, nextAlarm());
    }
}
