/*
 * These static helpers read device and network facts from Android system services. They cover
 * connection type, launcher apps, SIM country and operator codes, device ID, Wi-Fi MAC, running
 * tasks, Wi-Fi scan results and connectivity. Five getters catch every exception and return a
 * default ("none" or an empty string). checkPrograme, getRunningTasks, getWifiInfo and
 * haveInternet let exceptions propagate.
 */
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
	 * With no active network, getActiveNetworkInfo returns null; the resulting exception is caught
	 * and "none" is returned. Network types other than Wi-Fi and mobile also give "none".
	 */
	public static String WifyOr3G(Context context) {
		String net = "none";
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				net = "wifi";
			} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				net = "3g";
			}
		} catch (Exception e) {
		}
		return net;
	}

	/**
	 * This only finds packages that have a launcher activity, so an installed app without one
	 * reads as absent. The loop stops at the first match.
	 */
	public static boolean checkPrograme(Context context, String targetPackage) {
		PackageManager pm = context.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List apps = pm.queryIntentActivities(mainIntent, 0);
		Iterator iterator = apps.iterator();
		while (iterator.hasNext()) {
			ResolveInfo info = (ResolveInfo) iterator.next();
			if (info.activityInfo.packageName.equals(targetPackage)) {
				return true;
			}
		}
		return false;
	}

	public static String getCountry(Context context) {
		String country = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// The first three characters of the SIM operator code are the country code, for
			// example 123 from 12345. A shorter or empty code throws, which is caught and leaves
			// "".
			country = tm.getSimOperator().substring(0, 3);
		} catch (Exception e) {
		}
		return country;
	}

	/**
	 * getDeviceId may return null. A SecurityException from missing phone-state permission is
	 * caught and leaves the empty string.
	 */
	public static String getIMEI(Context context) {
		String imei = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId()← This ID num is global unique number for every
			// phone
			imei = tm.getDeviceId();
		} catch (Exception e) {
		}
		return imei;
	}

	public static String getMacAddress(Context context) {
		String macAddress = "";
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			// The value is returned as WifiInfo gives it. A null manager or connection info is
			// caught and gives "".
			macAddress = wifiInfo.getMacAddress();
		} catch (Exception e) {
		}
		return macAddress;
	}

	public static String getOperatorName(Context context) {
		String operator = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// The characters after the three-digit MCC are the MNC, two or three digits. For
			// 123456 this gives 456.
			operator = tm.getSimOperator().substring(3);
		} catch (Exception e) {
		}
		return operator;
	}

	public static List getRunningTasks(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// This lists at most 100 tasks, most recent first.
		return activityManager.getRunningTasks(100);
	}

	public static List getWifiInfo(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// This returns the results of the latest scan without starting a new one.
		return wifiManager.getScanResults();
	}

	/**
	 * The result is true only when an active network exists, is connected and is available. The
	 * starting value true is always overwritten.
	 */
	public static boolean haveInternet(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conn.getActiveNetworkInfo();
		boolean result = true;
		if ((info != null) && (info.isConnected())) {
			result = info.isAvailable();
		} else {
			result = false;
		}
		return result;
	}
}
