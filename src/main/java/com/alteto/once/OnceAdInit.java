/*
 * Resolves the ad server URL and derives the impression, video click and click receive URLs from
 * it. initStart uses the URL cached in the "hodo_oncead" preferences and reports success on the
 * calling thread; without a cached URL it runs itself on a new thread, where getFile posts params
 * to Parameter.onceAdXml and parses the XML reply. The first successful parse caches the URL, so
 * later starts skip the network. Both outcomes go to controllerListener and are dropped when it is
 * null, so setControllerListener and setParams must be called before initStart.
 */
package com.alteto.once;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Xml;

import com.alteto.listener.ControllerListener;
import com.alteto.unit.Parameter;
import com.alteto.unit.PostHttp;
import com.alteto.unit.ReLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OnceAdInit implements Runnable {

	private List params = null;
	private ControllerListener controllerListener;
	private Context context;
	String onceAdUrl = "";
	String impressionUrl = "";
	String videoClickUrl = "";
	public String crecice = "";

	public OnceAdInit(Context context) {
		this.context = context;
	}

	private void done() {
		if (controllerListener != null) {
			controllerListener.onInitDone();
		}
	}

	private void notifyFailed() {
		if (controllerListener != null) {
			controllerListener.onInitFailed();
		}
	}

	private void loadParaUrl() {
		ReLog.i("OnceAdInit", "loatParaUrl");
		String ur = onceAdUrl.substring(0, onceAdUrl.indexOf("sendad.php"));
		impressionUrl = ur + "send_impression.php";
		videoClickUrl = ur + "video_click.php";
		crecice = ur + "click_recv.php";
		ReLog.i("OnceAdInit", "imurl=" + impressionUrl);
	}

	/**
	 * Returns true if at least one URL start tag was seen; a later URL tag overwrites an earlier
	 * one, and other tags and events are ignored.
	 */
	public boolean getFile() throws IOException, XmlPullParserException {

		boolean found = false;
		ReLog.d("OnceAdInit", "Parameter.onceAdXml="
				+ Parameter.onceAdXml);
		ReLog.d("OnceAdInit", "Parameter:" + params);
		PostHttp postHttp = new PostHttp(Parameter.onceAdXml, params);
		XmlPullParser parser = Xml.newPullParser();
		InputStream in = postHttp.requestInputStream();
		parser.setInput(in, "utf-8");
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				ReLog.d("OnceAdInit", "getName:" + parser.getName());
				if (parser.getName().equals("URL")) {
					// If the attribute is missing or lacks sendad.php, loadParaUrl throws before
					// the URL is cached. run then reports failure.
					onceAdUrl = parser.getAttributeValue(null, "url");
					loadParaUrl();
					ReLog.i("OnceAdInit", "saveUrl");
					SharedPreferences sp = context.getSharedPreferences(
							"hodo_oncead", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("onceAdUrl", onceAdUrl);
					editor.commit();
					found = true;
				}
				break;
			}
			eventType = parser.next();
		}
		return found;
	}

	public List getParams() {
		return params;
	}

	public void initStart() {
		ReLog.d("OnceAdInit", "initStart");
		SharedPreferences getsp = context.getSharedPreferences("hodo_oncead",
				Context.MODE_PRIVATE);

		// The "" default means no URL is cached, which sends the request to the background thread.
		onceAdUrl = getsp.getString("onceAdUrl", "");
		ReLog.d("OnceAdInit", "onceAdUrl=" + onceAdUrl);
		if (onceAdUrl.length() > 0) {
			loadParaUrl();
			done();
		} else {
			ReLog.d("OnceAdInit", "onceAdUrl.length()<=0");
			Thread thread = new Thread(this);
			thread.start();
		}

	}

	@Override
	public void run() {

		// Network, parse and URL-derivation exceptions all end in notifyFailed, the same as a
		// reply without a URL tag.
		try {
			if (getFile()) {
				done();
			} else {
				notifyFailed();
			}
		} catch (Exception e) {
			ReLog.e("OnceAdInit", "Exception:" + e);
			notifyFailed();
		}
	}

	public void setControllerListener(ControllerListener listener) {
		this.controllerListener = listener;
	}

	public void setParams(List params) {
		this.params = params;
	}

}
