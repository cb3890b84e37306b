/*
 * Drives SlotFairytale's ad calls and checks their effects through Robolectric's captured log: the
 * Adjust tag records tracked events and the cocos2dcpp tag records calls to the game. The AdMob
 * classes in use load an ad at once and run the whole show sequence inside one call. Idling the
 * main looper between steps lets the posted work finish before each check.
 */
package com.valtavik.slotfairytale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
	private static List<String> logs(String tag)
	{
		// Returns only the message text for one tag, in the order logged.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void interstitialIsCachedShownTrackedAndLoadedAgain()
	{
		SlotFairytale activity = Robolectric.buildActivity(SlotFairytale.class).setup().get();
		// With the cached flag cleared, the test expects the status call to report false now and
		// true once the main looper has run.
		SlotFairytale.m_bAdmobIsLoad = false;
		assertFalse(activity.jniGetAdsCacheStatus(SlotFairytale.SHOW_ADS_ADMOB));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.jniGetAdsCacheStatus(SlotFairytale.SHOW_ADS_ADMOB));
		activity.jniShowInterstitial(SlotFairytale.SHOW_ADS_ADMOB);
		shadowOf(Looper.getMainLooper()).idle();
		activity.jniShowInterstitial(SlotFairytale.SHOW_ADS_ADMOB);
		shadowOf(Looper.getMainLooper()).idle();
		// Entry 0 is the startup message from AdjustApplication, so entries 1 and 2 are the two
		// shows, each tracked with the AdMob event token.
		assertEquals(List.of("event " + SlotFairytale.ADMOB_ADS_ID, "event " + SlotFairytale.ADMOB_ADS_ID), logs("Adjust").subList(1, 3));
	}

	@Test
	public void rewardVideoTellsTheGameWhetherItWasRewarded()
	{
		SlotFairytale activity = Robolectric.buildActivity(SlotFairytale.class).setup().get();
		SlotFairytale.m_bAdmobRewardLoad = false;
		assertFalse(activity.jniGetRewardVideoStatus(SlotFairytale.SHOW_VIDEO_ADMOB));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.jniGetRewardVideoStatus(SlotFairytale.SHOW_VIDEO_ADMOB));
		activity.jniShowRewardVideo(SlotFairytale.SHOW_VIDEO_ADMOB);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logs("Adjust").contains("event " + SlotFairytale.ADMOB_ADS_ID));
		// The reward reaches the game exactly once, with true.
		assertEquals(List.of("displayRewardVideoComplete true"), logs("cocos2dcpp"));
		activity.jniGetRewardVideoStatus(SlotFairytale.SHOW_VIDEO_ADMOB);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.jniGetRewardVideoStatus(SlotFairytale.SHOW_VIDEO_ADMOB));

		// Calling the close callback directly, with no reward first, must send false as the game's
		// second call.
		activity.onRewardedVideoAdClosed();
		assertEquals("displayRewardVideoComplete false", logs("cocos2dcpp").get(1));
	}

	@Test
	public void adsEventIsTracked()
	{
		// JniAdjustEventAds tracks the event under ADS_SHOWEVENT_ID.
		Robolectric.buildActivity(SlotFairytale.class).setup().get().JniAdjustEventAds();
		assertTrue(logs("Adjust").contains("event " + SlotFairytale.ADS_SHOWEVENT_ID));
	}
}
