/*
 * Gathers device, network, location and app identifiers into shared static fields and into a list
 * of name-value pairs, then fetches an ad configuration with that list. The constructor does the
 * gathering. start() runs run() on a new thread, which adds the advertising ID, hands the list to
 * HodoADXmlParser and, if it succeeds, posts initCode to the handler, calls the listener, saves
 * parameters and builds the click and log URLs from Parameter.bannerUrl. Call setListener and
 * setReqType before start(), or run() may read the old values. Because the fields are static, a
 * later instance overwrites what getParamsStr and other readers see.
 */
package com.alteto;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.alteto.cmd.HodoCmd;
import com.alteto.listener.ControllerListener;
import com.alteto.unit.GetLocation;
import com.alteto.unit.HodoDevice;
import com.alteto.unit.Parameter;
import com.alteto.unit.ReLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class InitProcess implements Runnable {
	/**
	 * The msg.what value that run() posts to the handler after a successful parse.
	 */
	final int initCode = 0;
	public static final String os = "android";
	public static String macaddress = "";
	public static String vid = "";
	public static String appid = "";
	public static final String osversion = android.os.Build.VERSION.RELEASE;
	public static final String mobileType = android.os.Build.MODEL;
	public static String latitude = "";
	public static String longitude = "";
	public static String networkstate = "";
	public static String uid;
	public static String countrycode;
	public static String carriername;
	public static String bannerWidth;
	public static String bannerHeight;
	public static String aduid = "";
	/**
	 * Holds BasicNameValuePair entries. Because addParams removes the old pair before adding, each
	 * name appears at most once.
	 */
	private List params = null;
	private Context context;
	HodoADXmlParser adXmlParser;
	private ControllerListener controllerListener;
	HodoCmd hodoCmd;
	/**
	 * Reported as sdk_req_type by getParamsStr, where 4 is sent as 1.
	 */
	int reqType = 1;

	public GetLocation getLocation;

	public InitProcess(Context context, String appid, HodoADView reView) {
		this.context = context;
		// appid is static, so this assignment changes the value that every instance and
		// getParamsStr read.
		this.appid = appid;
		hodoCmd = new HodoCmd(context);
		hodoCmd.setREactView(reView);

		ReLog.d("init", "init");
		// Any exception here skips the rest of the collection, so params may be partial, or null
		// if it fails before the first addParams.
		try {
			uid = HodoDevice.getIMEI(this.context);
			// A missing IMEI becomes "" so the logs, the pair and the query string never carry
			// null.
			if (uid == null) {
				ReLog.w("init", "uid get null");
				uid = "";
			}

			macaddress = HodoDevice.getMacAddress(this.context);
			vid = Parameter.vid;
			countrycode = HodoDevice.getCountry(this.context);
			carriername = HodoDevice.getOperatorName(this.context);

			// When Parameter.nol is false, latitude and longitude keep their earlier static
			// values, which start as "".
			if (Parameter.nol) {
				ReLog.d("GPS", "init location " + reqType);
				// This GetLocation is local and not stored in the getLocation field, so removeGPS
				// does not reach it.
				Location location = new GetLocation(this.context).getLocation();
				if (location == null) {
					ReLog.d("init", "location==null");
					latitude = "";
					longitude = "";
				} else {
					ReLog.d("init", "location!=null");
					latitude = location.getLatitude() + "";
					longitude = location.getLongitude() + "";
				}
			}

			networkstate = HodoDevice.WifyOr3G(context);

			ReLog.d("init", "uid=" + uid);
			ReLog.i("init", "macaddress=" + macaddress);
			ReLog.d("init", "vid=" + vid);
			ReLog.i("init", "appid=" + InitProcess.appid);
			ReLog.d("init", "sdkversion=1.7.8");
			ReLog.i("init", "osversion=" + osversion);
			ReLog.i("init", "countrycode=" + countrycode);
			ReLog.d("init", "carriername=" + carriername);
			ReLog.i("init", "mobileType=" + mobileType);
			ReLog.d("init", "latitude=" + latitude);
			ReLog.i("init", "longitude=" + longitude);
			ReLog.i("init", "networkstate" + networkstate);

			addParams("uid", uid);
			addParams("macaddress", macaddress);
			addParams("vid", vid);
			addParams("appid", InitProcess.appid);
			addParams("sdkversion", "1.7.8");
			addParams("os", os);
			addParams("osversion", osversion);
			addParams("countrycode", countrycode);
			addParams("carriername", carriername);
			addParams("mobileType", mobileType);
			addParams("latitude", latitude);
			addParams("longitude", longitude);
			addParams("networkstate", networkstate);

		} catch (Exception e) {
			ReLog.e("init", "init e" + e);

		}
	}

	/**
	 * Drops any existing pair with this name, then appends the new one, so a replaced value moves
	 * to the end. For example, [uid, latitude, longitude] with addParams("latitude", "1") becomes
	 * [uid, longitude, latitude=1].
	 */
	private void addParams(String name, String value) {
		if (params == null) {
			params = new ArrayList();
		}
		BasicNameValuePair param = new BasicNameValuePair(name, value);
		for (int i = 0; i < params.size(); i++) {
			BasicNameValuePair bnvp = (BasicNameValuePair) params.get(i);
			if (bnvp.getName().equals(name)) {
				params.remove(bnvp);
			}
		}
		params.add(param);
	}

	private void notifyInitFailed() {
		if (controllerListener != null) {
			controllerListener.onInitFailed();
		}
	}

	/**
	 * getAdvertisingIdInfo blocks and is not allowed on the main thread, and run() calls this
	 * method on the thread that start() creates. If the Play services class is missing or the call
	 * fails, aduid stays "" and no aduid pair is added.
	 */
	public void getIdThread() {
		try {
			Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
			AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
			aduid = adInfo.getId();
			ReLog.d("init", "aduid:" + aduid);
			addParams("aduid", aduid);
		} catch (ClassNotFoundException e) {
			ReLog.e("init", "getIdThread ClassNotFoundException:" + e);
		} catch (Exception e) {
			ReLog.e("init", "getIdThread e:" + e);
		}
	}

	/**
	 * Returns the live list rather than a copy. It is null if the constructor failed before its
	 * first addParams.
	 */
	public List getParams() {
		ReLog.d("params", "init get params=" + params);
		return params;
	}

	/**
	 * Builds the query string from the static fields; the device model and carrier name, which may
	 * hold spaces or ampersands, are URL-encoded. reqType 4 is sent as sdk_req_type=1.
	 */
	public String getParamsStr() {
		int typ = reqType;
		if (typ == 4) {
			typ = 1;
		}
		// Only the model and carrier are encoded, and the other values go in as stored. aduid is
		// "" until getIdThread succeeds.
		return "uid=" + uid + "&macaddress=" + macaddress + "&vid=" + Parameter.vid + "&os=" + os + "&appid=" + appid + "&sdkversion=1.7.8" + "&osversion=" + osversion + "&mobileType=" + Uri.encode(mobileType) + "&countrycode=" + countrycode + "&carriername=" + Uri.encode(carriername) + "&latitude=" + latitude + "&longitude=" + longitude + "&networkstate=" + networkstate + "&aduid=" + aduid + "&sdk_req_type=" + typ;
	}

	/**
	 * Only stops the GetLocation that updateLocation created.
	 */
	public void removeGPS() {
		if (getLocation != null) {
			ReLog.d("GPS", "removeGPS" + reqType);
			getLocation.destory();
		}
	}

	public void run() {
		try {
			ReLog.d("init", "InitProcess run");

			getIdThread();

			// The WifiScan instance is not kept after it is constructed.
			new WifiScan(context, aduid);

			ReLog.d("init", "params=" + params);

			adXmlParser = new HodoADXmlParser(context, params);
			// A true result from getFile() is the only path to onInitDone. A false result goes
			// straight to onInitFailed.
			if (adXmlParser.getFile()) {
				ReLog.w("init", "run exe");

				Message msg = new Message();
				msg.what = initCode;
				handler.sendMessage(msg);

				ReLog.w("init", "run done");

				// onInitDone runs on the worker thread, not on the handler's thread.
				if (controllerListener != null) {
					controllerListener.onInitDone();
				}

				Parameter.saveParamete(context);

				// Keeps everything before "sendad.php". For example, "a/b/sendad.php?x" gives
				// "a/b/". If the marker is missing, indexOf returns -1 and substring throws, so
				// the catch below reports failure after onInitDone has already fired.
				String domainName = Parameter.bannerUrl.substring(0, Parameter.bannerUrl.indexOf("sendad.php"));

				Parameter.clickUrl = domainName + "send_click.php";

				Parameter.actionClick = domainName + "video_click.php";

				Parameter.recvLog = domainName + "click_recv.php";

				Parameter.stayLog = domainName + "click_stay.php";

				Parameter.impressionUrl = domainName + "send_impression.php";

				ReLog.w("xml", "domainName=" + domainName);
				ReLog.e("init", "Parameter.actionClick=" + Parameter.actionClick);
				ReLog.w("init", "Parameter.recvLog=" + Parameter.recvLog);
				ReLog.w("init", "Parameter.click_stay=" + Parameter.stayLog);

			} else {
				notifyInitFailed();
			}
		} catch (Exception e) {
			ReLog.e("init", "run Exception:" + e);
			notifyInitFailed();
		}
	}

	/**
	 * Field initializers run before the constructor body, so the handler is created on the thread
	 * that constructs this object.
	 */
	private Handler handler = new InitMessageHandler(this);

	public void setListener(ControllerListener l) {
		controllerListener = l;
	}

	public void setReqType(int type) {
		reqType = type;
	}

	public void start() {
		new Thread(this).start();
	}

	/**
	 * Creates GetLocation on the first call and reuses it afterwards. Unlike the constructor, this
	 * clears latitude and longitude when Parameter.nol is false, then replaces both pairs in
	 * params.
	 */
	public void updateLocation() {

		ReLog.d("GPS", "updateLocation " + reqType);
		if (getLocation == null) {
			getLocation = new GetLocation(context);
		}
		Location location = null;
		if (Parameter.nol) {
			location = getLocation.getLocation();
		}
		if (location == null) {
			latitude = "";
			longitude = "";
		} else {
			latitude = location.getLatitude() + "";
			longitude = location.getLongitude() + "";

		}

		if (getLocation != null) {
			getLocation.destory();
		}
		addParams("latitude", latitude);
		addParams("longitude", longitude);

	}

}
