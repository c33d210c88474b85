package com.alteto;

import android.content.Context;
import android.util.Xml;

import com.alteto.unit.Parameter;
import com.alteto.unit.PostHttp;
import com.alteto.unit.ReLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Posts the device parameters to Parameter.xmlUrl and reads the settings of the reply:
 * &lt;URL url="...sendad.php" MAX_TIME="80" MAX_REQUEST_NUM="20" REGET_TIME="600"/&gt;. The url is
 * the ad page (bannerUrl); a missing number keeps its setting.
 */
public class HodoADXmlParser {
	private Context context;
	private List params = null;

	public HodoADXmlParser(Context context, List params) {
		this.context = context;
		this.params = params;
	}

	private static int readInt(XmlPullParser parser, String name, int value) {
		String s = parser.getAttributeValue(null, name);
		if (s == null) {
			return value;
		}
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			ReLog.e("xml", name + "=" + s);
			return value;
		}
	}

	/**
	 * True when the reply named the ad page; getXMLDate is then now.
	 */
	public boolean getFile() throws IOException, XmlPullParserException {
		boolean is = false;
		ReLog.d("xml", "Parameter.xmlUrl=" + Parameter.xmlUrl);
		PostHttp postHttp = new PostHttp(Parameter.xmlUrl, params);
		InputStream in = postHttp.requestInputStream();
		if (in == null) {
			return false;
		}
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "utf-8");
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG && parser.getName().equals("URL")) {
				String url = parser.getAttributeValue(null, "url");
				if (url != null && url.length() > 0) {
					Parameter.bannerUrl = url;
					Parameter.MAX_TIME = readInt(parser, "MAX_TIME", Parameter.MAX_TIME);
					Parameter.MAX_REQUEST_NUM = readInt(parser, "MAX_REQUEST_NUM", Parameter.MAX_REQUEST_NUM);
					Parameter.REGET_TIME = readInt(parser, "REGET_TIME", Parameter.REGET_TIME);
					Parameter.getXMLDate = new Date();
					ReLog.d("xml", "bannerUrl=" + url);
					is = true;
				}
			}
			eventType = parser.next();
		}
		in.close();
		return is;
	}
}
