// Stand-in for the Egret game engine (not served, not rebuilt): it runs no game script. Its
// root view stays empty; a game that is up to date has nothing to update, so start() only posts
// that the update reached 100% and succeeded. The game's side is played by whoever calls
// callFromGame and reads sentToGame (the start, a test).
package org.egret.runtime;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgretEngine {
	public interface LoadingListener {
		void onProgress(float progress);

		void onGameZipUpdateProgress(float percent);

		void onGameZipUpdateError();

		void onGameZipUpdateSuccess();
	}

	public interface ExternalInterface {
		void callback(String message);
	}

	/** What the app sent to the game, in order, each as "name:message". */
	public final List<String> sentToGame = new ArrayList<>();
	private final Map<String, ExternalInterface> interfaces = new HashMap<>();
	private final View rootView;
	private LoadingListener loadingListener;

	public EgretEngine(Context context) {
		rootView = new FrameLayout(context);
	}

	public View getRootView() {
		return rootView;
	}

	public void setLoadingListener(LoadingListener listener) {
		loadingListener = listener;
	}

	public void setExternalInterface(String name, ExternalInterface callback) {
		interfaces.put(name, callback);
	}

	/** The game's script calls the function that the app registered under this name. */
	public void callFromGame(String name, String message) {
		interfaces.get(name).callback(message);
	}

	public void callExternalInterface(String name, String message) {
		Log.i("EgretEngine", name + ": " + message);
		sentToGame.add(name + ":" + message);
	}

	public void start() {
		Handler main = new Handler(Looper.getMainLooper());
		main.post(() -> loadingListener.onGameZipUpdateProgress(100));
		main.post(loadingListener::onGameZipUpdateSuccess);
	}
}
