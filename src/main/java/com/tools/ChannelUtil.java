/*
 * Reads the CHANNEL meta-data value from the application entry of this app's manifest and gives it
 * as text, so a number such as 123 becomes "123". It gives an empty string when there is no
 * meta-data, no such key, or the package lookup fails.
 */
package com.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtil {
	//渠道号: manifest中application的meta-data CHANNEL, 没有时为空
	public static String getChannel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
			if (channel != null) {
				return String.valueOf(channel);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}
}
