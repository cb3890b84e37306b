// Stand-in for the Chartboost SDK (ad service, not served here): plain, no ad is ever open.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost
{
	public static void onResume(Activity activity)
	{
	}

	public static void onPause(Activity activity)
	{
	}

	public static void onDestroy(Activity activity)
	{
	}

	/**
	 * Always false here, while real Chartboost returns true after closing an open ad.
	 */
	public static boolean onBackPressed()
	{
		return false;
	}
}
