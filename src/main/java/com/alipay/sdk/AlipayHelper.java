/*
 * Runs Alipay payment and account checks on new threads, because the PayTask calls block. Each
 * result goes to the shared AlipayHandler as a Message, so it is handled on that handler's thread.
 * task posts SDK_PAY_FLAG with the result map, and check posts SDK_CHECK_FLAG with a Boolean.
 */
package com.alipay.sdk;

import android.app.Activity;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayHelper {
	private AlipayHandler alipayHandler;
	private Activity activity;
	
	public AlipayHelper(Activity act,AlipayHandler hdr) {
		activity = act;
		alipayHandler = hdr;
	}
	public void task(final String key) {
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				try {
					PayTask alipay = new PayTask(activity);
					// true asks the SDK to show its own loading indicator while paying.
					Map<String, String> result = alipay.payV2(key, true);
					Log.i("msp", result.toString());
					Message msg = new Message();
					msg.what = AlipayHandler.SDK_PAY_FLAG;
					msg.obj = result;
					alipayHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					final String message = e.getMessage();
					// Toast must be shown from the UI thread
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(activity, message, Toast.LENGTH_LONG)
							.show();
						}
					});
				}
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	/**
	 * checkAccountIfExist blocks too; the answer returns through the handler as SDK_CHECK_FLAG.
	 */
	public void check() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				PayTask payTask = new PayTask(activity);
				Message msg = new Message();
				msg.what = AlipayHandler.SDK_CHECK_FLAG;
				msg.obj = payTask.checkAccountIfExist();
				alipayHandler.sendMessage(msg);
			}
		}).start();
	}
}
