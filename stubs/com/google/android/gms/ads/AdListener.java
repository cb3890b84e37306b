// Stand-in for Google AdMob (ad service, not served here): an ad loads at once.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}

	public void onAdClosed()
	{
	}
}
