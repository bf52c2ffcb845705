// Stand-in for Alipay's PayTask (a billing service, not rebuilt): every payment answers unpaid
// and there is no Alipay account, unless a test's own call sets resultStatus or accountExists.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
	public static String resultStatus = "6001";
	public static boolean accountExists = false;

	public PayTask(Activity activity) {
	}

	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		Map<String, String> result = new HashMap<>();
		result.put("resultStatus", resultStatus);
		result.put("result", "");
		result.put("memo", "stand-in: " + orderInfo);
		return result;
	}

	public boolean checkAccountIfExist() {
		return accountExists;
	}
}
