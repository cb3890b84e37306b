// Stand-in for the Facebook SDK's CallbackManager (sign-in service, not usable here): no login is ever pending.
package com.facebook;

import android.content.Intent;

public class CallbackManager
{
	public static class Factory
	{
		public static CallbackManager create()
		{
			return new CallbackManager();
		}
	}

	/**
	 * Always false here, while the real manager handles Facebook request codes.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		return false;
	}
}
