// Stand-in for the Adjust SDK (tracking service, not usable here): events are logged.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig
{
	public static final String ENVIRONMENT_SANDBOX = "sandbox";
	public static final String ENVIRONMENT_PRODUCTION = "production";
	final String environment;

	/**
	 * appToken is ignored here, unlike the real config.
	 */
	public AdjustConfig(Context context, String appToken, String environment)
	{
		this.environment = environment;
	}
}
