/*
 * Activity that builds the game screen, starts the engine, and passes calls both ways between the
 * game's script and the payment and location helpers. onCreate builds the helpers, places the
 * loading view over the engine's root view, and makes that view the engine's loading listener. It
 * then registers the script's functions before start(), so each is in place once the engine runs.
 * Answers go back through calluiMessage, which hands a name and a message to the engine; insApp
 * keeps the most recently created instance in a static field.
 */
package org.egret.java.phoneHallProApp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.alipay.sdk.AlipayHandler;
import com.alipay.sdk.AlipayHelper;
import com.tellatra.gps.GpsController;

import org.egret.runtime.EgretEngine;

/**
 * Hosts the game in the Egret engine and answers the functions that the game's script calls.
 */
public class phoneHallProApp extends Activity {
	public static phoneHallProApp insApp;
	EgretEngine gameEngine;
	private FrameLayout rootLayout;
	private GameLoadingView loadingView;
	private AlipayHelper alipayHelper;
	private GpsController gpsController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		insApp = this;

		AlipayHandler alipayHandler = new AlipayHandler();
		alipayHandler.setActivity(this);
		alipayHelper = new AlipayHelper(this, alipayHandler);
		gpsController = new GpsController();
		gpsController.initData(this);

		gameEngine = new EgretEngine(this);
		rootLayout = new FrameLayout(this);
		// The engine's view is added first and the loading view second, so the loading view is
		// drawn on top of the game until it is removed.
		rootLayout.addView(gameEngine.getRootView());
		loadingView = new GameLoadingView(this);
		rootLayout.addView(loadingView);
		setContentView(rootLayout);
		gameEngine.setLoadingListener(loadingView);
		setInterfaces();
		gameEngine.start();
	}

	//游戏脚本调用的接口
	private void setInterfaces() {
		gameEngine.setExternalInterface("Location", new EgretEngine.ExternalInterface() {
			@Override
			public void callback(String message) {
				gpsController.start();
			}
		});
		gameEngine.setExternalInterface("Alipay", new EgretEngine.ExternalInterface() {
			@Override
			public void callback(String message) {
				alipayHelper.task(message);
			}
		});
		gameEngine.setExternalInterface("AlipayCheck", new EgretEngine.ExternalInterface() {
			@Override
			public void callback(String message) {
				alipayHelper.check();
			}
		});
	}

	public void calluiMessage(String type, String message) {
		gameEngine.callExternalInterface(type, message);
	}

	public void removeLoadingView() {
		rootLayout.removeView(loadingView);
	}

	/**
	 * The five values are joined with commas into one message, for example "1", "-1", "116.5",
	 * "39.9" and "gps" become "1,-1,116.5,39.9,gps" under the name LocationState.
	 */
	public void onLocationState(String gpsEnabled, String state, String longitude, String latitude, String provider) {
		calluiMessage("LocationState", gpsEnabled + "," + state + "," + longitude + "," + latitude + "," + provider);
	}
}
