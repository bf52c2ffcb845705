/*
 * Every test starts the whole app through the AppStart host, with stubs/site as the update server,
 * and waits for the game activity. It then calls the script's functions with callFromGame and
 * reads the answers from the stub engine's sentToGame list through answer(). Locations come from
 * Robolectric's location shadow. Payment outcomes come from the PayTask stub's static fields,
 * which are reset after each test.
 */
package org.egret.java.phoneHallProApp;

import static org.egret.java.phoneHallProApp.AppStart.current;
import static org.egret.java.phoneHallProApp.AppStart.launch;
import static org.egret.java.phoneHallProApp.AppStart.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.alipay.sdk.AlipayHandler;
import com.alipay.sdk.app.PayTask;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import update.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class phoneHallProAppTest {
	private static HttpsServer server;
	private phoneHallProApp game;
	private ShadowLocationManager locations;

	@BeforeClass
	public static void startServer() throws Exception {
		server = UpdateServer.start(new File("stubs/site"));
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Before
	public void openGame() throws Exception {
		launch(new Intent());
		assertTrue(runUntil(() -> current instanceof phoneHallProApp));
		game = (phoneHallProApp) current;
		// Shadow of the game's LocationManager, used to switch providers on or off and to feed
		// fixes.
		locations = shadowOf((LocationManager) game.getSystemService(Context.LOCATION_SERVICE));
	}

	@After
	public void unpaid() {
		// These fields are static, so a value set in one test would carry into later tests; they
		// return to the stub's starting values.
		PayTask.resultStatus = "6001";
		PayTask.accountExists = false;
	}

	private String answer(String type) throws Exception {
		List<String> sent = game.gameEngine.sentToGame;
		assertTrue(runUntil(() -> sent.stream().anyMatch(m -> m.startsWith(type + ":"))));
		// Returns the text after "name:" in the first message with that name, so "AlipayOver:6001"
		// gives "6001"; a later message with the same name is never seen unless the list is
		// cleared.
		return sent.stream().filter(m -> m.startsWith(type + ":")).findFirst().get().substring(type.length() + 1);
	}

	private static Location fix(String provider, double longitude, double latitude) {
		Location location = new Location(provider);
		location.setLongitude(longitude);
		location.setLatitude(latitude);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	@Test
	public void loadingViewCoversTheGameUntilItIsUpToDate() throws Exception {
		// Built with create only and not yet idled, so the loading view is still in place. The
		// stub engine's start has posted its update progress and success to the main looper; after
		// idling, only the engine's view remains.
		game = Robolectric.buildActivity(phoneHallProApp.class).create().get();
		ViewGroup root = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(game.gameEngine.getRootView(), root.getChildAt(0));
		assertTrue(root.getChildAt(1) instanceof GameLoadingView);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, root.getChildCount());
		assertEquals(game.gameEngine.getRootView(), root.getChildAt(0));
	}

	@Test
	public void locationAnsweredByGps() throws Exception {
		game.gameEngine.callFromGame("Location", "");
		locations.simulateLocation(fix(LocationManager.GPS_PROVIDER, 116.5, 39.9));
		assertEquals("1,-1,116.5,39.9,gps", answer("LocationState"));
	}

	@Test
	public void locationAnsweredByNetworkWhenGpsHasNoFix() throws Exception {
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		game.gameEngine.callFromGame("Location", "");
		// Waits until a listener is registered for the network provider, because a simulated fix
		// reaches only listeners that already exist.
		assertTrue(runUntil(() -> !locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty()));
		locations.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 121.4, 31.2));
		assertEquals("1,-1,121.4,31.2,network", answer("LocationState"));
	}

	@Test
	public void locationAnsweredByNeither() throws Exception {
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		game.gameEngine.callFromGame("Location", "");
		// Both providers are off, so the answer carries no fix: 0,0 for the coordinates and
		// network as the provider.
		assertEquals("0,-1,0,0,network", answer("LocationState"));
	}

	@Test
	public void paymentAnswersUnpaid() throws Exception {
		// The stub's default status 6001 is passed on to the game unchanged, with a failure toast.
		game.gameEngine.callFromGame("Alipay", "order=1");
		assertEquals("6001", answer("AlipayOver"));
		assertEquals("支付失败了，别灰心，再试一次", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void accountCheckAnswersZero() throws Exception {
		game.gameEngine.callFromGame("AlipayCheck", "");
		assertEquals("0", answer("AlipayOver"));
		assertEquals("检查结果异常", ShadowToast.getTextOfLatestToast());
		PayTask.accountExists = true;
		game.gameEngine.callFromGame("AlipayCheck", "");
		// answer() would return the earlier "AlipayOver:0" again, so the second check is observed
		// through its toast instead.
		assertTrue(runUntil(() -> "检查结果可行".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void paidAndPendingStatuses() throws Exception {
		PayTask.resultStatus = "9000";
		game.gameEngine.callFromGame("Alipay", "order=1");
		// Status 9000 is answered as "0" while 8000 is passed on as it is; the list is cleared
		// between the two payments so that answer() reads the second one.
		assertEquals("0", answer("AlipayOver"));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		game.gameEngine.sentToGame.clear();
		PayTask.resultStatus = "8000";
		game.gameEngine.callFromGame("Alipay", "order=2");
		assertEquals("8000", answer("AlipayOver"));
		assertEquals("支付结果确认中，请稍等", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void handlerWithoutActivityDropsResults() {
		AlipayHandler handler = new AlipayHandler();
		// This handler was never given an activity, so a result posted to it reaches nothing in
		// the game.
		handler.sendMessage(Message.obtain(handler, AlipayHandler.SDK_CHECK_FLAG, true));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.gameEngine.sentToGame.isEmpty());
	}
}
