// Stand-in for Google AdMob (ad service, not served here): an ad loads at once. Showing a video opens, starts, rewards and closes it.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd
{
	private RewardedVideoAdListener mListener;
	private boolean mLoaded = false;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener)
	{
		mListener = listener;
	}

	public void loadAd(String adUnitId, AdRequest request)
	{
		mLoaded = true;
		mListener.onRewardedVideoAdLoaded();
	}

	public boolean isLoaded()
	{
		return mLoaded;
	}

	/**
	 * Fires every callback at once, while AdMob fires them during playback.
	 */
	public void show()
	{
		mLoaded = false;
		mListener.onRewardedVideoAdOpened();
		mListener.onRewardedVideoStarted();
		mListener.onRewarded(new RewardItem());
		mListener.onRewardedVideoAdClosed();
	}

	public void resume(Context context)
	{
	}

	public void pause(Context context)
	{
	}

	public void destroy(Context context)
	{
	}
}
