// Stand-in for Google AdMob (ad service, not served here): an ad loads at once.
package com.google.android.gms.ads.reward;

public class RewardItem
{
}
