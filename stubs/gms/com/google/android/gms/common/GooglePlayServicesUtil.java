/*
 * Stand-in for Google Play services' GooglePlayServicesUtil (not served here); left out of the SDK's
 * jar. The stand-in advertising id client is always there, so the services count as available.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
