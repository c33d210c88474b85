package com.alteto.unit;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.Iterator;
import java.util.List;

public class HodoDevice {

	/**
	 * Returns wifi for TYPE_WIFI (1), 3g for TYPE_MOBILE (0), and none otherwise; a null active
	 * network throws inside the try and also gives none.
	 */
	public static String WifyOr3G(Context context) {
		String net = "none";
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info.getType() == 1) {
				net = "wifi";
			} else if (info.getType() == 0) {
				net = "3g";
			}
		} catch (Exception localException) {
			;
		}
		return net;
	}

	/**
	 * True only when the package has a launcher activity; installed packages without one return
	 * false.
	 */
	public static boolean checkPrograme(Context context, String targetPackage) {
		PackageManager pm = context.getPackageManager();
		Intent mainIntent = new Intent("android.intent.action.MAIN", null);
		mainIntent.addCategory("android.intent.category.LAUNCHER");
		List apps = pm.queryIntentActivities(mainIntent, 0);
		Iterator localIterator = apps.iterator();
		while (localIterator.hasNext()) {
			ResolveInfo info = (ResolveInfo) localIterator.next();
			if (info.activityInfo.packageName.equals(targetPackage)) {
				return true;
			}
		}
		return false;
	}

	public static String getCountry(Context context) {
		String country = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
			// The first three digits of the SIM operator code are the MCC; a short or missing code
			// gives an empty string.
			country = tm.getSimOperator().substring(0, 3);
		} catch (Exception localException) {
			;
		}
		return country;
	}

	public static String getIMEI(Context context) {
		String imei = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
			// getDeviceId()← This ID num is global unique number for every
			// phone
			imei = tm.getDeviceId();
		} catch (Exception localException) {
			;
		}
		return imei;
	}

	public static String getMacAddress(Context context) {
		String macAddress = "";
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			macAddress = wifiInfo.getMacAddress();
		} catch (Exception localException) {
			;
		}
		return macAddress;
	}

	public static String getOperatorName(Context context) {
		String operator = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
			// The characters after the three-digit MCC are the MNC, two or three digits. For
			// 123456 this gives 456.
			operator = tm.getSimOperator().substring(3);
		} catch (Exception localException) {
			;
		}
		return operator;
	}

	public static List getRunningTasks(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
		// The list is capped at 100 tasks.
		return activityManager.getRunningTasks(100);
	}

	public static List getWifiInfo(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
		return wifiManager.getScanResults();
	}

	public static boolean haveInternet(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService("connectivity");
		NetworkInfo info = conn.getActiveNetworkInfo();
		// True only when an active network is both connected and available.
		boolean result = true;
		if ((info != null) && (info.isConnected())) {
			result = info.isAvailable();
		} else {
			result = false;
		}
		return result;
	}
}
