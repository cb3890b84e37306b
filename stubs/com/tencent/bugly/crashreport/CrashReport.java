// Stand-in for Tencent Bugly's crash report (crash-report service, not usable here): plain.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport
{
	/**
	 * Does nothing here, while real Bugly starts crash reporting.
	 */
	public static void initCrashReport(Context context, String appId, boolean isDebug)
	{
	}
}
