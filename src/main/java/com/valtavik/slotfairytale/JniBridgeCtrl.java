/*
 * Supplies the AdMob unit ids and declares two native game functions: one receives the
 * reward-video result, the other returns the delay used for the coin-full reminder.
 */
package com.valtavik.slotfairytale;

public class JniBridgeCtrl
{
	public static FacebookPlugin mFBPlugin = null;

	public static String getAdmobBannerId()
	{
		return "YOUR_ADMOB_BANNER_ID";
	}

	public static String getAdmobInterId()
	{
		return "YOUR_ADMOB_INTER_ID";
	}

	public static String getAdmobRewardId()
	{
		return "YOUR_ADMOB_REWARD_ID";
	}

	// The game's side, in libcocos2dcpp
	public static native void displayRewardVideoComplete(boolean bComplete);
	public static native int getTime2CoinFull();
}
