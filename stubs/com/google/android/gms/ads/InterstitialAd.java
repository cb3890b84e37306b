// Stand-in for Google AdMob (ad service, not served here): an ad loads at once. Showing one closes it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	private AdListener mListener = new AdListener() {};
	private boolean mLoaded = false;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener listener)
	{
		mListener = listener;
	}

	/**
	 * Loads synchronously here, while AdMob loads asynchronously.
	 */
	public void loadAd(AdRequest request)
	{
		mLoaded = true;
		mListener.onAdLoaded();
	}

	public boolean isLoaded()
	{
		return mLoaded;
	}

	public void show()
	{
		mLoaded = false;
		mListener.onAdClosed();
	}
}
