package com.android.app.quanmama.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * The device's position from the system location service.
 */
public class LocationHelper {

	private static LocationHelper instance;

	private final LocationManager locationManager;

	private LocationHelper(Context context) {
		locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized LocationHelper getInstance(Context context) {
		if (instance == null) {
			instance = new LocationHelper(context);
		}
		return instance;
	}

	/** True when neither GPS nor the network can locate, so only passive positions would come. */
	public boolean isPassiveProvider() {
		return !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				&& !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	/** The last known position (null when none or no permission); a listener also gets one update. */
	@SuppressWarnings("MissingPermission")
	public Location getLngAndLat(LocationListener listener) {
		try {
			String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
			if (listener != null) {
				locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
			}
			Location location = locationManager.getLastKnownLocation(provider);
			return location != null ? location : locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
		} catch (SecurityException e) {
			return null;
		}
	}
}
