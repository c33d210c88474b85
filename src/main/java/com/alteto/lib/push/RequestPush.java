package com.alteto.lib.push;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import com.alteto.lib.ad.LikeCmd;
import com.alteto.lib.ad.Parameter;
import com.alteto.lib.listener.AddParamsListener;
import com.alteto.lib.listener.PushDataListener;
import com.alteto.lib.util.HodoDevice;
import com.alteto.lib.util.PostHttp;
import com.alteto.lib.util.ReLog;
import com.alteto.lib.util.SaveData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Asks the push server (Parameter.requestPushUrl) for a push and posts it as a notification.
 * setParams gathers the device fields, sendRequest posts them off the main thread.
 */
public class RequestPush {
    public static String TAG = "RequestPush";

    Context mContext;
    Context mApplication;

    String titleStr = "";
    String contentStr = "";
    String pushType = "";
    Bitmap bigPicture_Notify = null;
    JSONObject jsonAction;

    List params = null;
    AddParamsListener addParamsListener;
    PushDataListener listener;

    public RequestPush(Context context) {
        this.mContext = context;
        this.mApplication = context.getApplicationContext();
    }

    public void setAddParamsListener(AddParamsListener listener) {
        this.addParamsListener = listener;
    }

    public void setListener(PushDataListener listener) {
        this.listener = listener;
    }

    /**
     * The fields every push and beacon request carries.
     */
    public static List getDeviceParams(Context context) {
        List list = new ArrayList();
        list.add(new BasicNameValuePair("app_id", Parameter.app_id));
        list.add(new BasicNameValuePair("package_name", context.getApplicationContext().getPackageName()));
        list.add(new BasicNameValuePair("adid", SaveData.getSetting_Preference(context, "ADUID")));
        list.add(new BasicNameValuePair("android_id", Parameter.getAndroid_id(context)));
        list.add(new BasicNameValuePair("country", Parameter.getCountry(context)));
        list.add(new BasicNameValuePair("operator", Parameter.getOperatorName(context)));
        list.add(new BasicNameValuePair("network", HodoDevice.WifyOr3G(context)));
        list.add(new BasicNameValuePair("model", Build.MODEL));
        list.add(new BasicNameValuePair("os", Parameter.os));
        list.add(new BasicNameValuePair("os_version", Build.VERSION.RELEASE));
        list.add(new BasicNameValuePair("sdk_version", Parameter.sdk_version));
        return list;
    }

    public void setParams(Context context) {
        params = getDeviceParams(context);
        if (addParamsListener != null)
            addParamsListener.onParamsAdded();
    }

    public void sendRequest() {
        new PushRequestThread(this).start();
    }

    // runs on PushRequestThread
    void request() {
        String result = PostHttp.requestStr(Parameter.requestPushUrl, params);
        if (result == null) {
            if (listener != null)
                listener.onDataFailed("no reply from " + Parameter.requestPushUrl);
            return;
        }
        parserJson(result);
        if (listener != null)
            listener.onDataGet(result);
    }

    /**
     * The reply's action as an intent, as LikeCmd reads it.
     */
    public Intent parseCmd(JSONObject json) {
        return new LikeCmd(mContext).parseCmd(json);
    }

    // A Notify reply ({"like_o2o": {"method": "Notify", ...}}) posts a notification; other methods wait for the next alarm.
    void parserJson(String jsonData) {
        try {
            ReLog.d(TAG, "parserJson:" + jsonData);
            JSONObject root = (JSONObject) new JSONTokener(jsonData).nextValue();
            JSONObject o2o = root.getJSONObject("like_o2o");
            String method = o2o.getString("method");
            ReLog.d(TAG, "method= " + method);

            if (method.equals("Notify")) {
                titleStr = o2o.getString("title");
                contentStr = o2o.getString("message");

                int storeID = Integer.parseInt(o2o.getString("store_id"));
                String types = "test";
                if (storeID < 0)
                    types = "unite";
                else if (storeID > 0)
                    types = "store";
                pushType = types;

                jsonAction = new JSONObject(o2o.getString("action"));

                PushNotifyTask task = new PushNotifyTask(this);
                task.execute(o2o.getString("big_pic_url"));
            }
        } catch (Exception e) {
            ReLog.d(TAG, "" + e);
        }
    }
}
