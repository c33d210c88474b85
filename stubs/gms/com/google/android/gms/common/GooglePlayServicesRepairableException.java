/* Stand-in for Google Play services' exception of that name (not served here); left out of the SDK's jar. */
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
