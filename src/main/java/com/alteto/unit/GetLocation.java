/*
 * This class reads a device location from Android's LocationManager, using only the network or
 * passive provider and never GPS. getLocation picks the best enabled provider under fine-accuracy,
 * low-power criteria, registers this object for updates on the main looper, and returns that
 * provider's last known fix or null. The listener callbacks do nothing, so the value returned is
 * always a last known location. destory unregisters the listener and drops the manager. The
 * latitude and longitude helpers each call getLocation again and fall back to 0.0.
 */
package com.alteto.unit;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public class GetLocation implements LocationListener {

	Context context;
	Criteria criteria;
	private LocationManager locationManager;
	Location location;

	public GetLocation(Context context) {
		this.context = context;
	}

	/**
	 * Repeated calls do nothing, because the manager is cleared after its updates are removed.
	 */
	public void destory() {
		ReLog.e("GPS", "GetLocation destory");
		if (this.locationManager != null) {
			this.locationManager.removeUpdates(this);
			this.locationManager = null;
		}
	}

	public Location getLocation() {
		// location is cleared first, so a call that finds no usable provider returns null rather
		// than an earlier fix.
		this.location = null;
		this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
		this.criteria = new Criteria();
		this.criteria.setAccuracy(Criteria.ACCURACY_FINE);
		this.criteria.setAltitudeRequired(false);
		this.criteria.setBearingRequired(false);
		this.criteria.setCostAllowed(true);
		this.criteria.setPowerRequirement(Criteria.POWER_LOW);
		// Passing true limits the choice to enabled providers; the result is null when none
		// matches.
		String provider = this.locationManager.getBestProvider(this.criteria, true);
		ReLog.d("GPS", "provider=" + provider);
		if (provider != null) {
			if ((provider.equals(LocationManager.NETWORK_PROVIDER)) || (provider.equals(LocationManager.PASSIVE_PROVIDER))) {
				// Each call registers again with a 1000 ms interval and 0 m distance; registering
				// the same listener replaces its earlier request.
				this.locationManager.requestLocationUpdates(provider, 1000L, 0.0F, this, Looper.getMainLooper());
				this.location = this.locationManager.getLastKnownLocation(provider);
				if (this.location == null) {
					ReLog.d("GPS", "location==null");
				} else {
					ReLog.d("GPS", "location!=null");
					ReLog.d("GPS", "latitude=" + this.location.getLatitude());
					ReLog.d("GPS", "longitude=" + this.location.getLongitude());
				}
			} else if (provider.equals(LocationManager.GPS_PROVIDER)) {
				if (!this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
					ReLog.d("GPS", "user only permit gps ,we don't use it to fetch location");
				} else {
					this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 0.0F, this, Looper.getMainLooper());
					this.location = this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					if (this.location == null) {
						ReLog.d("GPS", "location==null");
					} else {
						ReLog.d("GPS", "location!=null");
						ReLog.d("GPS", "latitude=" + this.location.getLatitude());
						ReLog.d("GPS", "longitude=" + this.location.getLongitude());
					}
				}
			}
		}
		return this.location;
	}

	public Double getLocationLatitude(Context context) {
		// The method returns 0.0 rather than null when there is no fix, so a real latitude of 0.0
		// and a failure look the same.
		Double latitude = Double.valueOf(0.0D);
		Location gl = getLocation();
		if (gl != null) {
			latitude = Double.valueOf(gl.getLatitude());
		}
		return latitude;
	}

	/**
	 * This makes its own getLocation call, so a latitude and longitude read one after the other
	 * may come from different fixes.
	 */
	public Double getLocationLongitude(Context context) {
		Double longitude = Double.valueOf(0.0D);
		Location gl = getLocation();
		if (gl != null) {
			longitude = Double.valueOf(gl.getLongitude());
		}
		return longitude;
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
