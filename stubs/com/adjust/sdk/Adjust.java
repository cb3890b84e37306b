// Stand-in for the Adjust SDK (tracking service, not usable here): events are logged.
package com.adjust.sdk;

import android.util.Log;

public class Adjust
{
	public static void onCreate(AdjustConfig config)
	{
		Log.v("Adjust", "started, environment " + config.environment);
	}

	/**
	 * Only logs here, while real Adjust sends the event.
	 */
	public static void trackEvent(AdjustEvent event)
	{
		Log.v("Adjust", "event " + event.eventToken);
	}

	public static void onResume()
	{
	}

	public static void onPause()
	{
	}
}
