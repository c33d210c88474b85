/*
 * Looks up a device position through LocationManager without waiting for a new fix: getLocation
 * picks the best enabled provider, registers this object for its updates and returns that
 * provider's last known location or null. The latitude and longitude helpers each run getLocation
 * again. Registration lasts until destory removes it, and the update callbacks are empty, so
 * results come only from the cached last fix.
 */
package com.alteto.lib.util;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public class GetLocation implements LocationListener {
	Context context;
	Location location;
	Criteria criteria;
	private LocationManager locationManager;

	public GetLocation(Context context) {
		this.context = context;
	}

	/**
	 * Unregisters this listener and drops the manager; a second call does nothing because the
	 * field is then null.
	 */
	public void destory() {
		ReLog.e("GPS", "GetLocation destory");
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager = null;
		}
	}

	public Location getLocation() {
		location = null;
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		// 高精度
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		// 低功耗

		String provider = locationManager.getBestProvider(criteria, true);
		ReLog.d("GPS", "provider=" + provider);

		if (provider != null) {

			// Updates every 1000 ms with no minimum distance, delivered on the main looper; the
			// cached fix is read at once rather than awaited.
			if (provider.equals(LocationManager.NETWORK_PROVIDER)
					|| provider.equals(LocationManager.PASSIVE_PROVIDER)) {
				locationManager.requestLocationUpdates(provider, 1000, 0, this,
						Looper.getMainLooper());

				location = locationManager.getLastKnownLocation(provider);
				if (location == null) {
					ReLog.d("GPS", "location==null");
				} else {
					ReLog.d("GPS", "location!=null");

					ReLog.d("GPS", "latitude=" + location.getLatitude());
					ReLog.d("GPS", "longitude=" + location.getLongitude());
				}
			} else if (provider.equals(LocationManager.GPS_PROVIDER)) {
				// GPS itself is never queried: with network location off, the result stays null.
				if (!locationManager
						.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
					ReLog.d("GPS", "user only permit gps ,we don't use it to get location");
				} else {
					// 如果是网络定位
					locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, 1000, 0, this,
							Looper.getMainLooper());
					location = locationManager
							.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					if (location == null) {
						ReLog.d("GPS", "location==null");
					} else {
						ReLog.d("GPS", "location!=null");

						ReLog.d("GPS", "latitude=" + location.getLatitude());
						ReLog.d("GPS","longitude=" + location.getLongitude());
					}
				}

			}
		}

		return location;

	}

	// 获取纬度
	public Double getLocationLatitude(Context context) {
		// 0.0 comes back when no fix exists, which callers can't tell apart from a real zero
		// latitude.
		Double locationLatitude = 0.0;
		getLocation();
		if (location != null) {
			locationLatitude = location.getLatitude();
		}
		return locationLatitude;
	}

	// 获取经度
	public Double getLocationLongitude(Context context) {
		// Same fallback as latitude: 0.0 when there is no fix.
		Double locationLongitude = 0.0;
		getLocation();
		if (location != null) {
			locationLongitude = location.getLongitude();
		}
		return locationLongitude;
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

}
