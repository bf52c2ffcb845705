/*
 * Gets one location fix for phoneHallProApp, trying gps first and then network, reports it once
 * through onLocationState, and then stops listening. initData must come before start, since
 * startListener reads the system service from main. A 5-second Timer posts message 0 to handler,
 * so the timeout runs on the handler's looper thread. If no fix has arrived by then,
 * updateProvider(null) either retries with network or reports "0","0" coordinates.
 */
package com.tellatra.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.egret.java.phoneHallProApp.phoneHallProApp;

public class GpsController {	
	private String providerType;
	private LocationManager locationManager;
	private LocationListener locationListener;
	private phoneHallProApp main;
	private Timer sleepTimer;

	private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateProvider(null);
        }
	};
	
	public void initData(phoneHallProApp _main) {
		main = _main;
	}
	public void start() {
		startListener("gps");
	}
	public void startListener(String type) {
		// Clears any earlier listener and timer; stopListener also nulls locationManager, so it is
		// fetched again below.
		stopListener();
		if(locationManager == null)
			locationManager = (LocationManager)main.getSystemService(Context.LOCATION_SERVICE);
		List<String> providerList = locationManager.getProviders(true);
		// fall back to network when gps is not available
		if(type == "gps" && providerList.contains("gps") == false) type = "network";
		providerType = type;
		// With neither provider enabled, this reports zero coordinates at once, because
		// providerType is already "network".
		if(type == "network" && providerList.contains("network") == false) {
			updateProvider(null);
		}else {
			locationListener = new LocationListener() {
					
				@Override
				public void onStatusChanged(String s, int i, Bundle bundle) { }
				
				@Override
				public void onProviderEnabled(String s) { }
			    	
				@Override
				public void onProviderDisabled(String s) { }
					
				@Override
				public void onLocationChanged(Location _location) {
					updateProvider(_location);
				}
			};
			// give up waiting for a fix after 5 seconds
			sleepTimer = new Timer();
			sleepTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage(0);
				}
			},5000);
			// Asks for updates at most every 1000 ms or 10 m; the first callback ends the attempt.
			locationManager.requestLocationUpdates(type,1000,10, locationListener);
		}
	}
	public void updateProvider(Location location) {
		if(location == null && providerType == "gps")
		{
			startListener("network");
		}else
		{
			// The first field reports whether gps is enabled, even for a network fix; the second
			// is always "-1".
			Boolean enabled = locationManager.isProviderEnabled("gps");
			if (location != null) {
				String longitude = String.valueOf(location.getLongitude());
				String latitude = String.valueOf(location.getLatitude());
				main.onLocationState(enabled?"1":"0", "-1", longitude, latitude, providerType);					
			} else {
				main.onLocationState(enabled?"1":"0", "-1", "0", "0", providerType);
			}
			stopListener();
		}
	}
	
	public void stopListener() {	
		if(locationListener != null) {
			locationManager.removeUpdates(locationListener);
			locationListener = null;
			locationManager = null;
		}
		if(sleepTimer!=null)
		{
	        sleepTimer.cancel(); 
	        sleepTimer = null; 			
	        // a timeout that the timer has already queued goes too
	        handler.removeMessages(0);
		}
	}
}
