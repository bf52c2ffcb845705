// Stand-in for the push SDK's XGPushClickedResult (not served): a notification click.
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
