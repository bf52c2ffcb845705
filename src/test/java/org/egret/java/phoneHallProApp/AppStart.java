/*
 * Shared host state lives in static fields, so the other test classes import current, launch,
 * leftApp and runUntil and drive the app the same way. launch resets that state and builds
 * LauncherAct. runUntil then calls step every 20 ms until a condition holds or 30 s pass. Each
 * step runs the main looper and prints only what is new: toasts, messages to the game, and the
 * screen when its text changes. It then starts the app's own requested activities and sets other
 * intents aside.
 */
package org.egret.java.phoneHallProApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import update.UpdateServer;

/**
 * The start (not a test; README: mvn test -Dtest=AppStart). Robolectric stands for Android: this
 * serves stubs/site as the update server, launches LauncherAct as the launcher would, runs the
 * main looper and the app's background work, starts each activity that the app asks for, and
 * prints what the screen shows. The tests drive the app through the same host.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	/**
	 * The activity that step inspects and that the tests read; it is replaced each time the app
	 * starts another activity of its own package.
	 */
	static Activity current;
	/**
	 * Intents aimed outside the app, or with no component, such as the installer's view intent;
	 * they are recorded instead of started.
	 */
	static final List<Intent> leftApp = new ArrayList<>();
	/**
	 * shown, toasts and sentToGame remember what step has already printed, so repeated steps print
	 * only changes; launch resets them.
	 */
	private static String shown;
	private static int toasts;
	private static int sentToGame;
	/**
	 * Time of the last change to the screen text, which start() uses to stop after 3 s without a
	 * change.
	 */
	private static long lastChange;

	@Test
	public void start() throws Exception {
		HttpsServer server = UpdateServer.start(new File("stubs/site"));
		try {
			launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
			// Ends once the screen has not changed for 3 s, or after the 30 s limit inside
			// runUntil, whose result is not checked here.
			runUntil(() -> System.currentTimeMillis() - lastChange > 3000);
		} finally {
			server.stop(0);
		}
	}

	static void launch(Intent intent) {
		leftApp.clear();
		shown = "";
		toasts = 0;
		sentToGame = 0;
		current = Robolectric.buildActivity(LauncherAct.class, intent).setup().get();
	}

	/** Runs the host until done, for 30 s at the most; tells whether it got done. */
	static boolean runUntil(BooleanSupplier done) throws Exception {
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			step();
			if (done.getAsBoolean()) {
				return true;
			}
		}
		return false;
	}

	private static void step() throws Exception {
		// Runs every task that is due on the main looper, including callbacks that background
		// threads posted there since the last step.
		shadowOf(Looper.getMainLooper()).idle();
		// Only the count is compared, so when two toasts appear within one step only the text of
		// the latest one is printed.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		if (current instanceof phoneHallProApp) {
			List<String> sent = ((phoneHallProApp) current).gameEngine.sentToGame;
			// sentToGame indexes the engine's list across steps, so each message is printed once.
			for (; sentToGame < sent.size(); sentToGame++) {
				System.out.println("to the game: " + sent.get(sentToGame));
			}
		}
		StringBuilder screen = new StringBuilder(current.getClass().getSimpleName());
		screen.append(current.isFinishing() ? " (closed)" : "");
		texts(current.getWindow().getDecorView(), screen);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			screen.append("\n  dialog: ").append(shadowOf(dialog).getTitle()).append(" / ").append(shadowOf(dialog).getMessage());
			screen.append(" [").append(dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()).append("] [")
					.append(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText()).append("]");
		}
		if (!screen.toString().equals(shown)) {
			shown = screen.toString();
			lastChange = System.currentTimeMillis();
			System.out.println(shown);
		}
		String app = RuntimeEnvironment.getApplication().getPackageName();
		// Drains every start request made since the last step. An activity of this package is
		// built with setup(), which takes it through create, start and resume; the previous
		// current activity is not finished here.
		for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			if (next.getComponent() != null && next.getComponent().getPackageName().equals(app)) {
				System.out.println("starts " + next.getComponent().getClassName());
				current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup().get();
			} else {
				System.out.println("leaves the app: " + next);
				leftApp.add(next);
			}
		}
	}

	/**
	 * Walks the view tree depth first and collects the text of every TextView, which includes
	 * button labels because Button extends TextView.
	 */
	private static void texts(View view, StringBuilder screen) {
		if (view instanceof TextView) {
			screen.append("\n  text: ").append(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), screen);
			}
		}
	}
}
