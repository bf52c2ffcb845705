// Stand-in for the push SDK's XGPushManager (not served): an activity counts as opened by a
// notification click when its intent carries the extra NOTIFICATION_CLICKED set to true.
package com.tencent.android.tpush;

import android.app.Activity;

public class XGPushManager {
	public static final String NOTIFICATION_CLICKED = "com.tencent.android.tpush.NOTIFICATION_CLICKED";

	public static XGPushClickedResult onActivityStarted(Activity activity) {
		return activity.getIntent().getBooleanExtra(NOTIFICATION_CLICKED, false) ? new XGPushClickedResult() : null;
	}
}
