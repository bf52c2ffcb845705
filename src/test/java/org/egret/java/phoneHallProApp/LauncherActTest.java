/*
 * Drives LauncherAct through the AppStart host against an UpdateServer that serves
 * target/test-site. Before each test the served files and any earlier download are deleted and the
 * package signatures are reset, so a test sees only what it serves itself. Each test writes the
 * update description and packages it needs and sets the network, then launches. It then waits for
 * a dialog, an install intent or the game activity.
 */
package org.egret.java.phoneHallProApp;

import static org.egret.java.phoneHallProApp.AppStart.current;
import static org.egret.java.phoneHallProApp.AppStart.launch;
import static org.egret.java.phoneHallProApp.AppStart.leftApp;
import static org.egret.java.phoneHallProApp.AppStart.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;
import com.tellatra.hyyz.R;
import com.tencent.android.tpush.XGPushManager;
import com.tools.tools;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import update.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherActTest {
	/**
	 * Served folder, rebuilt for each test; update.sp holds the version answer and download holds
	 * the packages.
	 */
	private static final File SITE = new File("target/test-site");
	/**
	 * Where the app stores the downloaded package; the install intent must point at this path.
	 */
	private static final File APK = new File("/sdcard/yuezhanGame/hyyz.apk");
	private static HttpsServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = UpdateServer.start(SITE);
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Before
	public void emptySite() throws Exception {
		// serve writes straight into these folders, and Files.write fails when the parent folder
		// is missing.
		new File(SITE, "app/page/update/android").mkdirs();
		new File(SITE, "download").mkdirs();
		for (String path : new String[] {"app/page/update/android/update.sp", "download/hyyz.apk", "download/hyyz-abc.apk"}) {
			Files.deleteIfExists(new File(SITE, path).toPath());
		}
		// Without this an earlier test's package could satisfy the content check in
		// assertInstalls.
		Files.deleteIfExists(APK.toPath());
		downloadSignedWith("a1");
	}

	/** This app is signed with a1; the package that is downloaded is this app's, signed with the given key. */
	private static void downloadSignedWith(String signature) {
		PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
		PackageInfo own = shadowOf(manager).getInternalMutablePackageInfo("com.tellatra.hyyz");
		own.signatures = new Signature[] {new Signature("a1")};
		PackageInfo apk = new PackageInfo();
		apk.packageName = own.packageName;
		apk.signatures = new Signature[] {new Signature(signature)};
		// Robolectric then answers getPackageArchiveInfo for this path with the given info,
		// whatever bytes the file holds, so only the signature decides the comparison with a1.
		shadowOf(manager).setPackageArchiveInfo(APK.getPath(), apk);
	}

	private static void serve(String path, String content) throws Exception {
		Files.write(new File(SITE, path).toPath(), content.getBytes("UTF-8"));
	}

	private static void serveVersion(String version) throws Exception {
		// JSON under the key android with version, apkurl and apkName; the tests below treat 1.0
		// as up to date and 2.0 as newer. The download is served from download/hyyz.apk in SITE,
		// the path of apkurl.
		serve("app/page/update/android/update.sp", "{\"android\":{\"version\":\"" + version
				+ "\",\"apkurl\":\"https://update.example/download/hyyz.apk\",\"apkName\":\"hyyz.apk\"}}");
	}

	/**
	 * A null state means there is no active network at all; otherwise the active network has the
	 * given type, is available and has the given state. Tests that skip this keep Robolectric's
	 * default network, which newVersionOffWifiAsksFirst treats as connected but not Wi-Fi.
	 */
	private static void network(int type, NetworkInfo.State state) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(state == null ? null
				: ShadowNetworkInfo.newInstance(null, type, 0, true, state));
	}

	/**
	 * Waits up to 30 s for the most recent dialog to be showing and fails the test if none is; it
	 * then checks the message.
	 */
	private static AlertDialog dialogSaying(String message) throws Exception {
		assertTrue(runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage());
		return dialog;
	}

	/**
	 * Valid only while current is LauncherAct, since the tip view belongs to its layout.
	 */
	private static String tip() {
		return ((TextView) current.findViewById(R.id.tiptext)).getText().toString();
	}

	/**
	 * Checks only the first intent that left the app, then the downloaded bytes, the last toast,
	 * and the tip at 100%.
	 */
	private static void assertInstalls(String content) throws Exception {
		assertTrue(runUntil(() -> !leftApp.isEmpty()));
		Intent install = leftApp.get(0);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(APK.getPath(), install.getData().getPath());
		assertEquals(content, new String(Files.readAllBytes(APK.toPath()), "UTF-8"));
		assertEquals("下载成功，安装apk", ShadowToast.getTextOfLatestToast());
		assertEquals("更新中,请稍后100%", tip());
	}

	@Test
	public void notificationClickOnlyCloses() throws Exception {
		serveVersion("1.0");
		launch(new Intent().putExtra(XGPushManager.NOTIFICATION_CLICKED, true));
		assertTrue(current.isFinishing());
		assertNull(current.findViewById(R.id.tiptext));
	}

	@Test
	public void latestVersionOpensTheGame() throws Exception {
		serveVersion("1.0");
		launch(new Intent());
		// Kept because current moves on to the game activity once the launcher starts it.
		LauncherAct launcher = (LauncherAct) current;
		assertTrue(runUntil(() -> current instanceof phoneHallProApp));
		assertEquals("最新版本", ((TextView) launcher.findViewById(R.id.tiptext)).getText().toString());
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void unreadableAnswerOpensTheGame() throws Exception {
		// An answer that is not the expected JSON is treated like an up-to-date version.
		serve("app/page/update/android/update.sp", "<html>maintenance</html>");
		launch(new Intent());
		assertTrue(runUntil(() -> current instanceof phoneHallProApp));
	}

	@Test
	public void noNetworkAsksAgainOrCloses() throws Exception {
		// No active network, so the first check fails; the positive button retries and shows a new
		// dialog, and the negative one closes the launcher.
		network(0, null);
		launch(new Intent());
		AlertDialog first = dialogSaying("连接失败,请检测网络后重试!");
		first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AlertDialog again = dialogSaying("连接失败,请检测网络后重试!");
		assertNotSame(first, again);
		again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertTrue(runUntil(() -> current.isFinishing()));
	}

	@Test
	public void failedRequestAsksAgain() throws Exception {
		// No update.sp is served yet, so the request gets a 404 and fails; serving it before the
		// retry lets the retry succeed.
		launch(new Intent());
		AlertDialog dialog = dialogSaying("连接失败,请检测网络后重试!");
		serveVersion("1.0");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(runUntil(() -> current instanceof phoneHallProApp));
	}

	@Test
	public void disconnectedNetworkCountsAsNone() {
		network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
		assertFalse(tools.isNetworkAvailable(RuntimeEnvironment.getApplication()));
		network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
		assertTrue(tools.isNetworkAvailable(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void newVersionOnWifiDownloadsAndInstalls() throws Exception {
		// On Wi-Fi the download starts without a question, and the game is not opened.
		network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
		serveVersion("2.0");
		serve("download/hyyz.apk", "new apk");
		launch(new Intent());
		assertInstalls("new apk");
		assertFalse(current instanceof phoneHallProApp);
	}

	@Test
	public void newVersionOffWifiAsksFirst() throws Exception {
		serveVersion("2.0");
		serve("download/hyyz.apk", "new apk");
		launch(new Intent());
		dialogSaying("当前不是wifi,是否继续更新版本").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertInstalls("new apk");
	}

	@Test
	public void channelGoesIntoTheApkUrl() throws Exception {
		network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
		Bundle metaData = new Bundle();
		metaData.putString("CHANNEL", "abc");
		PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
		// ChannelUtil reads this meta-data; only hyyz-abc.apk is served, so a successful install
		// shows that the channel went into the file name.
		shadowOf(manager).getInternalMutablePackageInfo("com.tellatra.hyyz").applicationInfo.metaData = metaData;
		serveVersion("2.0");
		serve("download/hyyz-abc.apk", "abc apk");
		launch(new Intent());
		assertInstalls("abc apk");
	}

	@Test
	public void packageSignedByAnotherKeyIsNotInstalled() throws Exception {
		network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
		serveVersion("2.0");
		serve("download/hyyz.apk", "new apk");
		// The downloaded package claims key b2 while the app has a1, so the download ends in the
		// error dialog and no install intent.
		downloadSignedWith("b2");
		launch(new Intent());
		dialogSaying("下载更新包出错,请检查网络连接");
		assertTrue(leftApp.isEmpty());
	}

	@Test
	public void failedDownloadOffersRetryOrExit() throws Exception {
		network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
		serveVersion("2.0");
		// Nothing is served under download yet, so the first download fails with a 404.
		launch(new Intent());
		AlertDialog failed = dialogSaying("下载更新包出错,请检查网络连接");
		serve("download/hyyz.apk", "new apk");
		failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertInstalls("new apk");
		// The second download, started directly with the URL and name that LauncherAct kept
		// statically, fails because the package is gone; its negative button closes the launcher.
		Files.delete(new File(SITE, "download/hyyz.apk").toPath());
		((LauncherAct) current).downLoadApk(LauncherAct.updateUrl, LauncherAct.updateName);
		dialogSaying("下载更新包出错,请检查网络连接").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertTrue(runUntil(() -> current.isFinishing()));
	}
}
