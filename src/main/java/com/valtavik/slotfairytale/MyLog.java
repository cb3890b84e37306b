/*
 * Passes verbose and debug messages straight to Android's Log under the given tag.
 */
package com.valtavik.slotfairytale;

import android.util.Log;

public class MyLog
{
	public static void v(String tag, String msg)
	{
		Log.v(tag, msg);
	}

	public static void d(String tag, String msg)
	{
		Log.d(tag, msg);
	}
}
