/*
 * Schedules one-shot request and upload tasks on a single static Timer shared by all instances;
 * each task receives this instance, which also holds a main-looper handler. Delays are given in
 * seconds and multiplied by 1000 for the timer.
 */
package com.alteto.lib.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alteto.lib.util.ReLog;

import java.util.Timer;

public class TimeStamp {
    Context context;

    static String TAG = "TimeStamp";

    Handler handler = new TimeStampHandler(this, Looper.getMainLooper());

    // one timer thread serves every request and upload timer
    static final Timer timer = new Timer();

    public TimeStamp(Context con) {
        context = con;
    }

    public void setTimer(Long nextRequestSecond) {

        timer.schedule(new RequestTimerTask(this), nextRequestSecond * 1000);

        ReLog.d(TAG, "Has setRequestTimeStamp, nextRequestSecond=" + nextRequestSecond);

    }

    public void setUploadTimer(Long nextUploadSecond) {


        timer.schedule(new UploadTimerTask(this), nextUploadSecond * 1000);
        ReLog.d(TAG, "Has setUploadTimeStamp, nextUploadSecond=" + nextUploadSecond);

    }

}
