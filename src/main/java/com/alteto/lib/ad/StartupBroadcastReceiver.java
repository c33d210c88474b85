/*
 * Drives the periodic push request. An alarm fires this receiver with sendInfo and its own package
 * name, which leads to resetAlarmAndRequest. That method cancels the current alarm, then either
 * starts a RequestPush, when likrInit is "true" and this instance has none yet, or re-arms the
 * alarm. The AlarmManager and alarm PendingIntent live in static LikrPush fields, so any receiver
 * instance can cancel them. Power, boot and user-present broadcasts are only logged.
 */
package com.alteto.lib.ad;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alteto.lib.push.LikrPush;
import com.alteto.lib.push.RequestPush;
import com.alteto.lib.util.ReLog;
import com.alteto.lib.util.SaveData;

public class StartupBroadcastReceiver extends BroadcastReceiver {
    /**
     * Created at most once per receiver instance; while it is non-null, resetAlarmAndRequest only
     * re-arms the alarm.
     */
    RequestPush requestPush;


    private synchronized void resetAlarmAndRequest(final Context context) {
        ReLog.d("StartupBroadcastReceiver", "isAlarmExist=" + isAlarmExist(context));

        if (LikrPush.am != null && LikrPush.mWakeUpOperation != null) {
            // Cancels the PendingIntent itself as well as the alarm, so isAlarmExist then reports
            // false and scheduleNextUpload can set a new one.
            LikrPush.mWakeUpOperation.cancel();
            LikrPush.am.cancel(LikrPush.mWakeUpOperation);
            ReLog.d("StartupBroadcastReceiver", "Alarm Canceled");
        }

        ReLog.d("StartupBroadcastReceiver", "isAlarmExist=" + isAlarmExist(context));


        String likrInit = SaveData.getSetting_Preference(context, "likrInit");
        // Any value other than "true", or a request already created here, falls through to
        // re-arming the alarm.
        if (likrInit.equals("true") && requestPush == null) {
            ReLog.d("StartupBroadcastReceiver", "do RequestPush");
            requestPush = new RequestPush(context.getApplicationContext());
            ParamsAddedListener addListener = new ParamsAddedListener(this);

            requestPush.setAddParamsListener(addListener);
            StartupDataListener dataListener = new StartupDataListener(this, context);

            requestPush.setListener(dataListener);
            requestPush.setParams(context);
        } else {
            // set the alarm again if it doesn't exist
            scheduleNextUpload(context);
        }
    }

    final void scheduleNextUpload(final Context context) {
        ReLog.d("StartupBroadcastReceiver", "setNextUploadAlarm");
        // Does nothing while a matching PendingIntent exists, so repeated calls do not add a
        // second alarm.
        if (!isAlarmExist(context)) {
            LikrPush.am = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);

            // The extras make onReceive treat the alarm as its own sendInfo request. Extras are
            // ignored when PendingIntents are matched, so the plain intent in isAlarmExist still
            // finds this one.
            Intent in = new Intent(context, StartupBroadcastReceiver.class);
            in.putExtra("sendInfo", true);
            in.putExtra("package_name", context.getApplicationContext()
                    .getPackageName());

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
            // extras.
            LikrPush.mWakeUpOperation = PendingIntent.getBroadcast(context, 0,
                    in, PendingIntent.FLAG_UPDATE_CURRENT);
            // After KitKat, setExact keeps the exact due time, which plain set may batch. Either
            // way the alarm is due updateMilliSeconds from now, five minutes with the default
            // value.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                ReLog.d("StartupBroadcastReceiver", "sdk_int=" + Build.VERSION.SDK_INT);
                LikrPush.am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + Parameter.updateMilliSeconds, LikrPush.mWakeUpOperation);
            } else {
                LikrPush.am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + Parameter.updateMilliSeconds, LikrPush.mWakeUpOperation);
            }
            ReLog.d("StartupBroadcastReceiver", "Set a wakeup alarm to go off in " + Parameter.updateMilliSeconds);
        }
    }

    /**
     * FLAG_NO_CREATE only looks the PendingIntent up; null means no alarm intent is pending.
     */
    public boolean isAlarmExist(Context context) {
        Intent in = new Intent(context, StartupBroadcastReceiver.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, in, PendingIntent.FLAG_NO_CREATE);

        if (pendingIntent == null) {
            return false;
        }

        return true;
    }


    @Override
    public void onReceive(final Context context, Intent intent) {
        ReLog.d("StartupBroadcastReceiver", "onReceive called in " + context.getApplicationContext().getPackageName());
        // The alarm set by scheduleNextUpload carries package_name; a missing extra becomes empty,
        // so it cannot match this package.
        String byPn = intent.getStringExtra("package_name");

        if (byPn == null)
            byPn = "";


        // The alarm intent has no action, which is why the package-name test is evaluated first in
        // the condition below.
        String action = intent.getAction();

        if (byPn.equals(context.getApplicationContext().getPackageName())
                || action.equals(Intent.ACTION_POWER_CONNECTED)
                || action.equals(Intent.ACTION_POWER_DISCONNECTED)
                || action.equals(Intent.ACTION_BOOT_COMPLETED)
                || action.equals(Intent.ACTION_USER_PRESENT)) {

            if (byPn.equals(context.getApplicationContext().getPackageName())) {
                ReLog.d("StartupBroadcastReceiver", "this Intent is from itself (do Request Push)");

                // Only own intents with sendInfo true reset the alarm and request a push.
                if (intent.getBooleanExtra("sendInfo", false)) {
                    resetAlarmAndRequest(context);
                }

            } else if (action.equals(Intent.ACTION_POWER_CONNECTED)
                    || action.equals(Intent.ACTION_POWER_DISCONNECTED)
                    || action.equals(Intent.ACTION_BOOT_COMPLETED)
                    || action.equals(Intent.ACTION_USER_PRESENT)) {

                // System broadcasts are only logged; they neither reset the alarm nor request a
                // push.
                if (action.equals(Intent.ACTION_POWER_CONNECTED)) {

                    ReLog.d("StartupBroadcastReceiver", "this Intent is POWER_CONNECTED ");

                } else if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {

                    ReLog.d("StartupBroadcastReceiver", "this Intent is POWER_DISCONNECTED ");

                } else if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {

                    ReLog.d("StartupBroadcastReceiver", "this Intent is BOOT_COMPLETED ");

                } else {
                    ReLog.d("StartupBroadcastReceiver", "this Intent is USER_PRESENT ");
                }

                ReLog.d("StartupBroadcastReceiver", "Android Version=" + Build.VERSION.SDK_INT);
            }
        }


    }

}
