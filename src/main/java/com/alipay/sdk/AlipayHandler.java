/*
 * Turns the pay and account-check results that AlipayHelper's worker threads post into toasts and
 * an "AlipayOver" message to the app's UI layer, handled on the looper thread this handler belongs
 * to. setActivity must be called before any message arrives, because handleMessage drops every
 * message while the activity is null.
 */
package com.alipay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.util.Map;

import org.egret.java.phoneHallProApp.phoneHallProApp;

public class AlipayHandler extends Handler{
	public static final int SDK_PAY_FLAG = 1;
	public static final int SDK_CHECK_FLAG = 2;
	private Activity activity = null;
	public void setActivity(Activity act) {
		activity = act;
	}
	@Override
	public void handleMessage(Message msg) {
		if(activity == null)  {
			Log.e("xygame","alipay handler not set activity");
	        return;
	    }
		
		switch (msg.what) {
		case SDK_PAY_FLAG: {
			// msg.obj must be the Map that PayTask.payV2 returned; the cast is unchecked.
			PayResult payResult = new PayResult((Map<String, String>) msg.obj);

			String resultStatus = payResult.getResultStatus();
			// resultStatus 为“9000”则代表支付成功，回传给界面的状态改为"0"
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity, "支付成功", Toast.LENGTH_LONG).show();
				resultStatus = "0";
			} else {
				// "8000"代表支付结果确认中
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, "支付结果确认中，请稍等", Toast.LENGTH_LONG).show();
				} else {
					// 其他值判断为支付失败
					Toast.makeText(activity, "支付失败了，别灰心，再试一次", Toast.LENGTH_LONG).show();
				}
			}
			// The UI gets "0" on success and otherwise the raw status, e.g. "8000", so it can tell
			// pending from failed.
			phoneHallProApp.insApp.calluiMessage("AlipayOver",resultStatus);
			break;
		}
		case SDK_CHECK_FLAG: {
			if((Boolean)msg.obj) {
				Toast.makeText(activity, "检查结果可行", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "检查结果异常", Toast.LENGTH_SHORT).show();
			}
			// Both check outcomes send "0" to the UI; only the toast differs.
			phoneHallProApp.insApp.calluiMessage("AlipayOver","0");
			break;
		}
		default:
			break;
		}
	}

}
