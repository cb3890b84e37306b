// Stand-in for Google AdMob (ad service, not served here): an ad loads at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds
{
	public static void initialize(Context context, String applicationCode)
	{
	}

	/**
	 * Returns a new instance on each call, while AdMob returns one shared instance.
	 */
	public static RewardedVideoAd getRewardedVideoAdInstance(Context context)
	{
		return new RewardedVideoAd();
	}
}
