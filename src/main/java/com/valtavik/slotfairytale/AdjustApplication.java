/*
 * Starts the Adjust tracker in production mode when the app process is created, and isSandBox
 * compares that fixed mode with the sandbox constant.
 */
package com.valtavik.slotfairytale;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;

public class AdjustApplication extends Application
{
	private static final String ENVIRONMENT = AdjustConfig.ENVIRONMENT_PRODUCTION;

	@Override
	public void onCreate()
	{
		super.onCreate();
		Adjust.onCreate(new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", ENVIRONMENT));
	}

	public static boolean isSandBox()
	{
		return AdjustConfig.ENVIRONMENT_SANDBOX.equals(ENVIRONMENT);
	}
}
