/*
 * Stand-in for Google Play services' AdvertisingIdClient, which is not served here. It is compiled
 * with the SDK for its callers (InitProcess, lib.ad.Parameter) but left out of the SDK's jar. It
 * keeps one random advertising id per app in the app's own preferences, as a device would keep one.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) throws IOException,
            IllegalStateException, GooglePlayServicesNotAvailableException,
            GooglePlayServicesRepairableException {
        SharedPreferences prefs = context.getSharedPreferences("gms_ads_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).commit();
        }
        return new Info(id);
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
