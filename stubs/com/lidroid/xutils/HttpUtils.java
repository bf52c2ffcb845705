// Stand-in for xUtils 2's HttpUtils (the registry does not serve xUtils 2): each request runs
// with HttpURLConnection on its own thread, which follows redirects, and every callback is
// posted to the main thread. A download always starts afresh under the name it is given.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
	private final Handler main = new Handler(Looper.getMainLooper());

	/**
	 * Unlike xUtils 2, whose send and download return an HttpHandler that can cancel the request,
	 * these return nothing, so onCancelled is never called.
	 */
	public void send(HttpRequest.HttpMethod method, String url, RequestCallBack<String> callBack) {
		request(method, url, null, callBack);
	}

	public void download(String url, String target, boolean autoResume, boolean autoRename,
			RequestCallBack<File> callBack) {
		request(HttpRequest.HttpMethod.GET, url, new File(target), callBack);
	}

	@SuppressWarnings("unchecked")
	private <T> void request(HttpRequest.HttpMethod method, String url, File target, RequestCallBack<T> callBack) {
		main.post(callBack::onStart);
		new Thread(() -> {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setRequestMethod(method.name());
				if (connection.getResponseCode() >= 400) {
					throw new HttpException(connection.getResponseCode() + " " + connection.getResponseMessage());
				}
				long total = connection.getContentLengthLong();
				if (target != null) {
					target.getParentFile().mkdirs();
				}
				OutputStream out = target != null ? new FileOutputStream(target) : new ByteArrayOutputStream();
				try (InputStream in = connection.getInputStream(); OutputStream sink = out) {
					byte[] buffer = new byte[8192];
					long current = 0;
					for (int n; (n = in.read(buffer)) > 0;) {
						sink.write(buffer, 0, n);
						current += n;
						long loaded = current;
						main.post(() -> callBack.onLoading(total, loaded, false));
					}
				}
				Object result = target != null ? target : ((ByteArrayOutputStream) out).toString("UTF-8");
				main.post(() -> callBack.onSuccess(new ResponseInfo<>((T) result)));
			} catch (Exception e) {
				HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
				main.post(() -> callBack.onFailure(error, e.getMessage()));
			}
		}).start();
	}
}
