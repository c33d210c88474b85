package com.alteto.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the push and beacon part, kept as strings in the app's preferences.
 */
public class SaveData {
	static final String PREF_NAME = "likr_setting";

	/**
	 * Returns "" when the setting was never saved.
	 */
	public static String getSetting_Preference(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}

	public static void saveSetting_Preference(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(key, value).commit();
	}

	/**
	 * The time [s] at which the server wants the next request.
	 */
	public static void saveTimer(Context context, Long timeStamp) {
		saveSetting_Preference(context, "timer", String.valueOf(timeStamp));
	}

	public static void saveADUID_Preference(Context context, String aduid) {
		saveSetting_Preference(context, "ADUID", aduid);
	}
}
