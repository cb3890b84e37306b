// Stand-in for Google AdMob (ad service, not served here): an ad loads at once.
package com.google.android.gms.ads;

public class AdRequest
{
	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
