/* Stand-in for Google Play services' ConnectionResult (not served here); left out of the SDK's jar. */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
