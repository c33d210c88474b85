package com.alteto.lib.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alteto.lib.ad.Parameter;
import com.alteto.lib.ad.StartupBroadcastReceiver;
import com.alteto.lib.listener.LikrPushListener;
import com.alteto.lib.util.ReLog;
import com.alteto.lib.util.SaveData;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Signs the app up for pushes (init) and passes on the user's choice (permit). The server's reply
 * names the setting it sets: {"like_o2o": {"method": "init", "likrInit": "true"}} and
 * {"like_o2o": {"method": "permit", "isPushPermit": "1"}} ("0": no notifications).
 * After a successful init, StartupBroadcastReceiver's alarm asks for pushes.
 */
public class LikrPush {
    public static String TAG = "LikrPush";

    public static AlarmManager am;
    public static PendingIntent mWakeUpOperation;

    Context mContext;
    LikrPushListener listener;

    public LikrPush(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public void setListener(LikrPushListener listener) {
        this.listener = listener;
    }

    public void init() {
        new LikrPushThread(this, Parameter.pushInitUrl, "likrInit", RequestPush.getDeviceParams(mContext)).start();
    }

    public void setPushPermit(boolean permit) {
        List params = RequestPush.getDeviceParams(mContext);
        params.add(new BasicNameValuePair("permit", permit ? "1" : "0"));
        new LikrPushThread(this, Parameter.permitPushUrl, "isPushPermit", params).start();
    }

    // runs on LikrPushThread with the server's reply (null when there was none)
    void saveSetting(String settingKey, String reply) {
        try {
            ReLog.d(TAG, settingKey + " reply:" + reply);
            JSONObject o2o = ((JSONObject) new JSONTokener(reply).nextValue()).getJSONObject("like_o2o");
            String value = o2o.getString(settingKey);
            SaveData.saveSetting_Preference(mContext, settingKey, value);

            if (settingKey.equals("likrInit")) {
                if (!value.equals("true")) {
                    if (listener != null)
                        listener.onSetLikrPushFailed("likrInit=" + value);
                    return;
                }
                setWakeUpAlarm();
            }
            if (listener != null)
                listener.onSetLikrPushSuccess();
        } catch (Exception e) {
            ReLog.d(TAG, "" + e);
            if (listener != null)
                listener.onSetLikrPushFailed("" + e);
        }
    }

    // the first push request goes out at once; StartupBroadcastReceiver sets the next ones
    void setWakeUpAlarm() {
        am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent in = new Intent(mContext, StartupBroadcastReceiver.class);
        in.putExtra("sendInfo", true);
        in.putExtra("package_name", mContext.getPackageName());
        mWakeUpOperation = PendingIntent.getBroadcast(mContext, 0, in, PendingIntent.FLAG_UPDATE_CURRENT);
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), mWakeUpOperation);
        ReLog.d(TAG, "Set a wakeup alarm to go off now");
    }
}
