/*
 * Holds process-wide static state and helpers: detection flags, collected beacons, server
 * endpoints and screen-derived banner sizes. It also provides device information readers,
 * Base64-wrapped DES3 string encryption and a notification builder. setDeviceConfig fills the
 * metrics, banner and dp sizes and the Play Services flag, then starts ParameterInitRunnable on a
 * new thread. sendNotification later scales its picture with deviceWidthdp from that call. The
 * device readers start from an empty string and return it unchanged when their caught lookup
 * throws.
 */
package com.alteto.lib.ad;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RemoteViews;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.alteto.lib.util.DES3Utils;
import com.alteto.lib.util.ImageTools;
import com.alteto.lib.util.ReLog;
import com.alteto.lib.util.SaveData;

import java.io.IOException;
import java.util.HashMap;

/**
 * 此class用來產生並存放所有需要的 Parameters
 */
public class Parameter {
    public static boolean logEnabled = false;
    /**
     * 是否在Region內
     */
    public static boolean isInRegion = false;

    /**
     * 要顯示的廣告圖片的數量
     */
    public static int imageNum = 0;

    public static boolean isLog = true;
    public static final String TAG = "Parameter";

    /**
     * 是否為電量模式
     */
    public static boolean batteryMode = false;

    /**
     * 是否已初始化
     */
    public static boolean isInitialized = false;

    /**
     * App是否在前景
     */
    public static boolean isInForeground = false;

    /**
     * 儲存所有偵測到的 Beacons
     */
    public static HashMap beaconHM = new HashMap();

    /**
     * 距離現在位置最近的Beacon
     */
    public static double nextDistance = 0;

    /**
     * 是否可以向Server請求 Ad
     */
    public static boolean doRequest = true;

    /**
     * 請求廣告的 url
     */
    public static String requestADUrl = "https://push.example/beacon/request.php";
    /**
     * 上傳 Beacon 資訊的 url
     */
    public static String collectBeaconUrl = "https://push.example/beacon/parse_beacon.php";
    /**
     * Set only by setDeviceConfig, from the Play Services availability check.
     */
    public static boolean isGooglePlayServiceAvailable = false;
    public static String app_id = "";
    public static String pushInitUrl = "https://push.example/o2o/push_notification/push_init.php";

    public static String permitPushUrl = "https://push.example/o2o/push_notification/push_set_acceptance.php";

    public static String requestPushUrl = "https://push.example/o2o/push_notification/push_notification.php";

    /**
     * Null until setDeviceConfig runs.
     */
    public static DisplayMetrics metrics;
    /**
     * Banner size in pixels for portrait; the height keeps a 320:50 ratio to the width.
     */
    public static int bannerWidth, bannerHight;
    /**
     * Screen size in dp measured as if in portrait, so the width is the shorter side.
     */
    public static int deviceWidthdp, deviceHeightdp;
    public static final String sdk_version = "1.2.3";

    public static final String os = "android";

    /**
     * 2次上傳資訊之間間隔的時間 [ms] (5分鐘)
     */
    public static long updateMilliSeconds = 5 * 60 * 1000L;

    public static final int Max_Num = 8;

    // saves the advertising id when the Play Services ads library is present
    static void saveAdvertisingId(Context context) {
        try {
            // Probing the class first turns a missing ads library into a logged
            // ClassNotFoundException. getAdvertisingIdInfo blocks, so call this off the main
            // thread. On any failure nothing is saved.
            Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            SaveData.saveADUID_Preference(context, AdvertisingIdClient.getAdvertisingIdInfo(context).getId());
        } catch (ClassNotFoundException e) {
            ReLog.e("init", "getIdThread ClassNotFoundException:" + e);
        } catch (Exception e) {
            ReLog.e("init", "getIdThread e:" + e);
        }
    }

    /**
     * Encrypts with DES3Utils, then Base64-encodes the bytes; decryptString reverses both steps.
     * Base64.DEFAULT wraps lines, so long output contains newlines.
     */
    public static String encryptString(String inputString) {
        return Base64.encodeToString(DES3Utils.encryptMode(inputString), Base64.DEFAULT);
    }

    public static String decryptString(String encryptedString) {
        return DES3Utils.decryptMode(Base64.decode(encryptedString, Base64.DEFAULT));
    }

    /**
     * Looks up the platform status_bar_height dimension by name; returns 0 when no such resource
     * id exists.
     */
    public static int getBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * Returns the shorter side, which is the portrait width; 1920x1080 gives 1080.
     */
    public static int getScreenWidth(DisplayMetrics metrics) {
        if (metrics.widthPixels > metrics.heightPixels) {
            return metrics.heightPixels;
        } else {
            return metrics.widthPixels;
        }
    }

    /**
     * Builds hours, minutes and seconds with unit characters, leaving out zero hours and minutes.
     * For example, 3,725,000 ms is 3725 s, which gives 1時2分5秒. The division drops any sub-second
     * remainder.
     */
    public static String seek2Str(long milliseconds) {
        int value = (int) (milliseconds / 1000);
        int sss = (value % 60);
        int mm = ((value / 60) % 60);
        int hh = (value / 60 / 60);

        String str = sss + "秒";
        if (mm > 0)
            str = mm + "分" + str;
        if (hh > 0)
            str = hh + "時" + str;
        return str;
    }

    public static String getAndroid_id(Context context) {
        String android_id = "";
        try {
            android_id = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {

        }
        return android_id;
    }

    /**
     * False when there is no active network or it is not connected; otherwise returns the
     * network's availability flag.
     */
    public static boolean haveInternet(Context con) {

        NetworkInfo info = ((ConnectivityManager) con
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();

        if (info == null || !info.isConnected()) {
            return false;
        }

        return info.isAvailable();

    }

    /**
     * Blocking Play Services call. The four listed failures yield an empty string; any other
     * exception propagates to the caller.
     */
    public static String getAdvertisingId(Context context) {
        String str = "";
        try {
            str = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();

        } catch (IllegalStateException e) {

        } catch (GooglePlayServicesRepairableException e) {

        } catch (IOException e) {

        } catch (GooglePlayServicesNotAvailableException e) {

        }

        return str;
    }

    public static String getIMEI(Context context) {
        String str = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs the phone-state permission; a SecurityException is caught, which
            // leaves the empty string.
            str = telephonyManager.getDeviceId();
        } catch (Exception e) {

        }

        return str;
    }

    public static String getOperatorName(Context context) {
        String str = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Splits the SIM operator code: this method returns the characters from index 3 on,
            // and getCountry returns the first three, so "12345" gives "45" and "123". A code
            // shorter than three characters throws, which yields an empty string.
            str = telephonyManager.getSimOperator().substring(3);

        } catch (Exception e) {

        }

        return str;
    }

    public static String getCountry(Context context) {
        String str = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            str = telephonyManager.getSimOperator().substring(0, 3);

        } catch (Exception e) {

        }

        return str;
    }

    public static String getMacAddress(Context context) {
        String str = "";
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifi.getConnectionInfo();
            // Returns the MAC that WifiInfo reports for the Wi-Fi adapter, or an empty string if
            // the lookup throws.
            str = wifiInfo.getMacAddress();
        } catch (Exception e) {

        }

        return str;
    }

    public static boolean isLocationEnabled(Context context) {
        boolean isEnabled = false;

        // From KitKat on, any LOCATION_MODE other than off counts as enabled; earlier releases
        // count any non-empty allowed-providers list as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int status = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                if (status == Settings.Secure.LOCATION_MODE_OFF) {
                    isEnabled = false;
                } else {
                    isEnabled = true;
                }
            } catch (Settings.SettingNotFoundException e) {
                ReLog.d(TAG, "Setting not found:" + e);
                isEnabled = false;
            }

        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (TextUtils.isEmpty(locationProviders)) {
                isEnabled = false;
            } else {
                isEnabled = true;
            }
        }
        return isEnabled;
    }

    public static void setDeviceConfig(Context con) {
        metrics = con.getResources().getDisplayMetrics();
        ReLog.d(TAG, "user_screen_width=" + Parameter.metrics.widthPixels);
        ReLog.d(TAG, "user_screen_height=" + Parameter.metrics.heightPixels);

        ReLog.d(TAG, "densityDpi=" + Parameter.metrics.densityDpi);
        // Sizes are computed for portrait whatever the orientation. Portrait 1080x1920 at 480 dpi
        // gives bannerWidth 1082, 360x640 dp, and bannerHight (int)(1082/320*50) = 169.
        if (Parameter.metrics.widthPixels < Parameter.metrics.heightPixels) {
            Parameter.bannerWidth = Parameter.metrics.widthPixels + 2;
            deviceWidthdp = (int) (Parameter.metrics.widthPixels / (Parameter.metrics.densityDpi / 160f));
            deviceHeightdp = (int) (Parameter.metrics.heightPixels / (Parameter.metrics.densityDpi / 160f));

        } else {
            // In landscape the shorter side is heightPixels, and it is used without the 2-pixel
            // addition of the portrait branch.
            Parameter.bannerWidth = Parameter.metrics.heightPixels;

            deviceWidthdp = (int) (Parameter.metrics.heightPixels / (Parameter.metrics.densityDpi / 160f));
            deviceHeightdp = (int) (Parameter.metrics.widthPixels / (Parameter.metrics.densityDpi / 160f));
        }
        Parameter.bannerHight = (int) (bannerWidth / 320f * 50);

        int checkPlayService = GooglePlayServicesUtil.isGooglePlayServicesAvailable(con);
        if (checkPlayService == ConnectionResult.SUCCESS) {
            ReLog.d(TAG, "GooglePlayServices is Available");
            isGooglePlayServiceAvailable = true;
        } else {
            ReLog.d(TAG, "GooglePlayServices is NOT Available");
            isGooglePlayServiceAvailable = false;
        }
        // The rest of the initialisation runs on its own thread and may still be running when this
        // method returns.
        new Thread(new ParameterInitRunnable(con)).start();
    }

    /**
     * Posts notification id 1, replacing any earlier one from this method. It needs app resources
     * named hodoadlayout, hodoadimageview and hodoadtextview.
     */
    public static void sendNotification(Context context, String titleStr, String msg, Integer icon_res, Bitmap bitmap, Intent in) {

        try {


            String isPushPermit = SaveData.getSetting_Preference(context, "isPushPermit");
            ReLog.d(TAG, "isPushPermit=" + isPushPermit);
            // Any setting other than "0" allows the push.
            if (!isPushPermit.equals("0")) {
                Notification.Builder builder;
                NotificationManager nm = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                builder = new Notification.Builder(context
                        .getApplicationContext());
                int id = context.getResources().getIdentifier("hodoadlayout",
                        "layout", context.getPackageName());
                int imgId = context.getResources().getIdentifier("hodoadimageview",
                        "id", context.getPackageName());
                int txtId = context.getResources().getIdentifier("hodoadtextview",
                        "id", context.getPackageName());
                RemoteViews v = new RemoteViews(context.getPackageName(), id);
                // The image starts hidden, so a notification without a bitmap shows text only.
                v.setViewVisibility(imgId, View.GONE);
                v.setTextViewText(txtId, msg);
                v.setTextColor(txtId, Color.GRAY);

                if (bitmap != null) {
                    Bitmap scaleIconBMP = ImageTools
                            .zoomImageInSpecificWidth(bitmap, deviceWidthdp);
                    v.setImageViewBitmap(imgId, scaleIconBMP);
                    v.setViewVisibility(imgId, View.VISIBLE);
                }

                // icon_res is unboxed here, so a null icon throws; the catch below handles it and
                // no notification is shown.
                builder.setSmallIcon(icon_res.intValue());
                builder.setContentTitle(titleStr);
                builder.setContentText(msg);
                builder.setAutoCancel(true);
                builder.setTicker(msg);
                Notification n = builder.build();
                n.bigContentView = v;
                // Request code 1 with FLAG_CANCEL_CURRENT cancels the previous PendingIntent, so
                // only the newest notification's intent stays valid.
                n.contentIntent = PendingIntent.getActivity(
                        context.getApplicationContext(), 1, in,
                        PendingIntent.FLAG_CANCEL_CURRENT);
                n.defaults |= Notification.DEFAULT_LIGHTS;
                n.defaults |= Notification.DEFAULT_VIBRATE;
                n.defaults |= Notification.DEFAULT_SOUND;

                nm.notify(1, n);
            }
        } catch (Exception e) {
            // Any failure is only logged, and the notification is dropped.
            ReLog.d(TAG, "Exception when sendNotification: " + e);
        }
    }
}
