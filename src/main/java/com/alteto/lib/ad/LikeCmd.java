/*
 * Turns server JSON replies into actions. parserJson reads the like_o2o object and, depending on
 * its method field, shows a notification, schedules the next request or upload, or pauses
 * detection. parseCmd turns an action object into the Intent a notification opens. For Notify, the
 * title, message, push type and action JSON are stored in fields before NotificationTask receives
 * this instance and the big picture URL. Timer delays go through TimeStamp, and the absolute
 * next-request time is saved with SaveData.
 */
package com.alteto.lib.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alteto.lib.util.ReLog;
import com.alteto.lib.util.SaveData;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 此class用來處理Like sdk發出的command(包含解析json,打開app,打開指定網頁...)
 */
public class LikeCmd {
    public static String TAG = "LikeCmd";
    private Activity activity;

    boolean enabled = false;

    String cmdType;
    private List params = null;

    String titleStr = "";
    String contentStr = "";
    private String notifyText = "";
    String pushType = "";

    private Bitmap icon_Notify = null;
    Bitmap bigPicture_Notify = null;

    private String name = "";
    Context context;

    final int stateIdle = 0;
    final int stateRunning = 1;
    final int stateDone = 2;

    /**
     * Bound to the main looper, so messages posted from worker threads are handled on the UI
     * thread.
     */
    Handler handler = new DownloadToastHandler(this, Looper.getMainLooper());

    /**
     * Action object from the last Notify reply; set in parserJson before the notification task
     * starts.
     */
    JSONObject jsonAction;


    public LikeCmd(Context con) {
        this.context = con;
    }


    /**
     * Needs a context that can host a dialog; the OK button gets a DismissListener holding this
     * instance.
     */
    public void alert(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        alertDialog.setPositiveButton("OK",
                new DismissListener(this));


        alertDialog.show();
    }


    public String getName() {
        return this.name;
    }

    /**
     * Returns a VIEW intent on the content URI for openURL, and the app's own launch intent with
     * action LIKR_PUSH for openAPP. Returns null for any other cmd or when a lookup throws.
     */
    public Intent parseCmd(JSONObject json) {
        Intent in = null;

        try {
            if (json.getString("cmd").equals("openURL")) {
                Uri uri = Uri.parse(json.getString("content"));
                in = new Intent(Intent.ACTION_VIEW, uri);
            } else if (json.getString("cmd").equals("openAPP")) {
                String PackageName = context.getPackageName();
                in = context.getPackageManager()
                        .getLaunchIntentForPackage(PackageName);
                in.setAction("LIKR_PUSH");
            }

            return in;
        } catch (Exception e) {

        }

        return null;
    }

    // 解析Json字串
    public void parserJson(String jsonDataList) {
        String method = null;

        try {

            ReLog.d(TAG, "parserJson:" + jsonDataList);
            // nextValue returns whatever value the text starts with; a top level that is not an
            // object makes the cast throw, and the catch logs it.
            JSONObject root = (JSONObject) new JSONTokener(jsonDataList)
                    .nextValue();

            JSONObject o2o = root.getJSONObject("like_o2o");
            method = o2o.getString("method");
            ReLog.d(TAG, "method= " + method);

            if (method.equals("Notify")) {
                ReLog.d(TAG, "Notify");
                titleStr = o2o.getString("title");
                ReLog.d(TAG, titleStr);
                contentStr = o2o.getString("message");

                // The sign of store_id picks the push type: negative gives unite, positive gives
                // store, zero stays test, so "-3" gives unite. A non-numeric value throws here,
                // before any timer is scheduled.
                int storeID = Integer.parseInt(o2o.getString("store_id"));
                String types = "test";
                if (storeID < 0)
                    types = "unite";
                else if (storeID > 0)
                    types = "store";
                pushType = types;

                // action arrives as a JSON string and is parsed again into its own object.
                jsonAction = new JSONObject(o2o.getString("action"));
                Long nextRequestSecond = Long.parseLong(o2o.getString("req_time"));

                Long now = new Date().getTime() / 1000;
                ReLog.d(TAG, "nowMilliSecond=" + now);
                ReLog.d(TAG, "nextRequestSecond=" + nextRequestSecond);

                // req_time is in seconds: with now at 1,000,000 s and req_time 600, the saved
                // timestamp is 1,000,600.
                Long nextRequesTimeStamp = now + nextRequestSecond;
                // Saved even when req_time is zero or negative; only a positive delay starts a
                // timer.
                SaveData.saveTimer(context, nextRequesTimeStamp);

                if (nextRequestSecond > 0)
                    new TimeStamp(context).setTimer(nextRequestSecond);

                NotificationTask task = new NotificationTask(this);
                // Started last, after every field the notification may use has been set.
                task.execute(o2o.getString("big_pic_url"));

            } else if (method.equals("none")) {
                // Same scheduling as Notify, without building a notification.
                Long nextRequestSecond = Long.parseLong(o2o.getString("req_time"));

                Long now = new Date().getTime() / 1000;
                ReLog.d(TAG, "nowMilliSecond=" + now);
                ReLog.d(TAG, "nextRequestSecond=" + nextRequestSecond);

                Long nextRequesTimeStamp = now + nextRequestSecond;
                SaveData.saveTimer(context, nextRequesTimeStamp);

                if (nextRequestSecond > 0)
                    new TimeStamp(context).setTimer(nextRequestSecond);

            } else if (method.equals("upload")) {
                Long nextRequestSecond = Long.parseLong(o2o.getString("req_time"));
                Long now = new Date().getTime() / 1000;
                ReLog.d(TAG, "nowMilliSecond=" + now);
                ReLog.d(TAG, "nextRequestSecond=" + nextRequestSecond);
                Long nextUploadTimeStamp = now + nextRequestSecond;
                // Upload uses the separate upload timer, and no timestamp is saved for it.
                if (nextRequestSecond > 0)
                    new TimeStamp(context).setUploadTimer(nextRequestSecond);

            } else if (method.equals("disable")) {
                // The cast requires the constructor's context to be the HodoAdApplication;
                // otherwise the ClassCastException is caught and logged.
                HodoAdApplication app = (HodoAdApplication) context;
                app.pauseDetect();
            }
        } catch (Exception e) {
            // Any parse or type error is only logged; fields already assigned before the error
            // keep their new values.
            ReLog.d(TAG, "" + e);
        }
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setParams(List params) {
        this.params = params;
    }

}
