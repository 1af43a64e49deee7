package com.ixderia.util;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

public class PhoneImpl {

	private static final long GPS_MIN_TIME = 60000;
	private static final float GPS_MIN_DISTANCE = 100;

	private Activity activity = null;

	private LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			UtilBean.setLat(location.getLatitude());
			UtilBean.setLng(location.getLongitude());
		}
	};

	/**
	 * 读取 IMEI 到 UtilBean
	 */
	public PhoneImpl(Activity activity) {
		this.activity = activity;
		try {
			TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			UtilBean.setImei(imei == null ? "" : imei);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求 GPS 位置更新，新位置写入 UtilBean（须在有 Looper 的线程调用）
	 */
	public void getLocationGps() {
		try {
			LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, GPS_MIN_TIME, GPS_MIN_DISTANCE, locationListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
