// Stand-in for the AdColony SDK (ad service, not served here): plain.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony
{
	/**
	 * Does nothing here, while the real AdColony.configure sets up the SDK.
	 */
	public static void configure(Activity activity, String appId, String... zoneIds)
	{
	}
}
