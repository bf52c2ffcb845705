package com.alipay.sdk;

import java.util.Map;

/**
 * The Map that payV2 returns: its "resultStatus".
 */
public class PayResult {
	private String resultStatus;

	public PayResult(Map<String, String> rawResult) {
		resultStatus = rawResult.get("resultStatus");
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
