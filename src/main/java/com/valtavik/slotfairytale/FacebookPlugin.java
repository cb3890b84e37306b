/*
 * Holds one Facebook callback manager and passes activity results to it; onActivityResult returns
 * true only when the manager claims the result.
 */
package com.valtavik.slotfairytale;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;

public class FacebookPlugin
{
	private final CallbackManager mCallbackManager = CallbackManager.Factory.create();

	public FacebookPlugin(Activity activity)
	{
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		return mCallbackManager.onActivityResult(requestCode, resultCode, data);
	}
}
