/*
 * Static helpers that read the device's surroundings from system services: network type and
 * connectivity, launcher apps, SIM country and operator codes, device and Wi-Fi identifiers,
 * running tasks and Wi-Fi scan results. The string getters catch any exception and return a
 * default ("none" or an empty string) instead of throwing, while checkPrograme, the list getters
 * and haveInternet let exceptions through. No state is kept between calls.
 */
package com.alteto.lib.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * A class for the operation about the environment around the device
 */
public class HodoDevice {

	public static String WifyOr3G(Context context) {

		String str = "none";
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// With no active network this is null and the next line throws, which the catch turns
			// into "none"; network types other than Wi-Fi and mobile also give "none".
			NetworkInfo network = connectivityManager.getActiveNetworkInfo();
			if (network.getType() == ConnectivityManager.TYPE_WIFI)
				str = "wifi";
			else if (network.getType() == ConnectivityManager.TYPE_MOBILE)
				str = "3g";
			else
				str = "none";

			return str;
		} catch (Exception e) {
			return str;
		}

	}

	public static boolean checkPrograme(Context context,
			String curPackageName) {

		final PackageManager packageManager = context.getPackageManager();
		// Only apps with a launcher entry are matched, so a package installed without one reports
		// false.
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		List<ResolveInfo> pkgAppsList = packageManager.queryIntentActivities(
				mainIntent, 0);
		for (ResolveInfo info : pkgAppsList) {
			if (info.activityInfo.packageName.equals(curPackageName))
				return true;
		}

		return false;

	}

	public static String getCountry(Context context) {

		String imsi = "";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// The first three digits of the SIM operator code are the mobile country code, e.g.
			// "46001" gives "460"; a shorter or empty code throws and yields "".
			return tm.getSimOperator().substring(0, 3);
		} catch (Exception e) {
			return imsi;
		}

	}

	public static String getIMEI(Context context) {

		String imei = "";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Any exception from the service lookup or this call, such as a missing permission,
			// returns "".
			imei = tm.getDeviceId();
			return imei;
		} catch (Exception e) {
			return imei;
		}

	}

	public static String getMacAddress(Context context) {

		String mac = "";
		try {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifiManager.getConnectionInfo();
			// A missing Wi-Fi service or connection info throws here and returns "".
			mac = info.getMacAddress();
			return mac;
		} catch (Exception e) {
			return mac;
		}

	}

	public static String getOperatorName(Context context) {

		String operatorName = "";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = tm.getSimOperator();
			// The digits after the MCC, two or three, e.g. "46001" gives "01".
			return imsi.substring(3);
		} catch (Exception e) {
			return operatorName;
		}

	}

	public static List getRunningTasks(Context context) {

		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		// Asks for at most 100 tasks.
		List<RunningTaskInfo> runningTasks = manager.getRunningTasks(100);
		return runningTasks;
	}

	public static List getWifiInfo(Context context) {

		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);

		// Results of the last finished scan; no new scan is started here.
		List<ScanResult> wifiInfo = wifiManager.getScanResults();
		return wifiInfo;
	}

	public static boolean haveInternet(Context context) {
		boolean result = false;
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		// True only when an active network exists, is connected and is available; nothing is sent
		// to test reachability.
		if (info == null || !info.isConnected()) {
			result = false;
		} else {
			if (!info.isAvailable()) {
				result = false;
			} else {
				result = true;
			}
		}

		return result;
	}

}
