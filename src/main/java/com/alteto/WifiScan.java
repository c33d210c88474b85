package com.alteto;

import android.content.Context;
import android.net.wifi.ScanResult;

import com.alteto.unit.HodoDevice;
import com.alteto.unit.Parameter;
import com.alteto.unit.PostHttp;
import com.alteto.unit.ReLog;

import java.util.List;

/**
 * Reports the wifi networks the device last saw (bssid,ssid,level;...) with its advertising id,
 * to wifi_scan.php beside the ad page. Nothing is sent before the ad page is known or when the
 * list is empty. Runs on the caller's thread (InitProcess's).
 */
public class WifiScan {

	public WifiScan(Context context, String aduid) {
		try {
			List list = HodoDevice.getWifiInfo(context);
			int end = Parameter.bannerUrl.indexOf("sendad.php");
			if (list == null || list.isEmpty() || end < 0) {
				ReLog.d("wifi", "no wifi list sent");
				return;
			}
			StringBuilder wifi = new StringBuilder();
			for (int i = 0; i < list.size(); i++) {
				ScanResult result = (ScanResult) list.get(i);
				if (i > 0) {
					wifi.append(';');
				}
				wifi.append(result.BSSID).append(',').append(result.SSID).append(',').append(result.level);
			}
			PostHttp post = new PostHttp(Parameter.bannerUrl.substring(0, end) + "wifi_scan.php", null);
			post.addParams("aduid", aduid);
			post.addParams("wifi", wifi.toString());
			post.requestStr();
		} catch (Exception e) {
			ReLog.e("wifi", "WifiScan e=" + e);
		}
	}
}
