/*
 * Forwards d, i, e and w messages to android.util.Log, checking a static flag on every call, so
 * library logging can be switched on or off at run time.
 */
package com.alteto.lib.util;

import android.util.Log;

import com.alteto.lib.ad.Parameter;

public class ReLog {
	public static void d(String TAG, String msg) {
		// Every level is dropped unless Parameter.logEnabled is true.
		if (Parameter.logEnabled) {
			Log.d(TAG, msg);
		}
	}

	public static void i(String TAG, String msg) {
		if (Parameter.logEnabled) {
			Log.i(TAG, msg);
		}
	}

	public static void e(String TAG, String msg) {
		if (Parameter.logEnabled) {
			Log.e(TAG, msg);
		}
	}

	public static void w(String TAG, String msg) {
		if (Parameter.logEnabled) {
			Log.w(TAG, msg);
		}
	}
}
