/*
 * Forwards each call to the matching android.util.Log level only while Parameter.logEnabled is
 * true, so disabling it silences all four levels.
 */
package com.alteto.unit;

import android.util.Log;

/**
 * Log 訊息輸出
 * 
 */
public class ReLog {
	public static void i(String tag, String msg) {
		if (Parameter.logEnabled) {
			Log.i(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (Parameter.logEnabled) {
			Log.w(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (Parameter.logEnabled) {
			Log.e(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (Parameter.logEnabled) {
			Log.d(tag, msg);
		}
	}
}
