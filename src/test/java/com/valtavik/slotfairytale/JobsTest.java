/*
 * Covers SlotFairytale's smaller JNI-facing jobs: home-key detection from the close-system-dialogs
 * broadcast, intents for links, the store, the privacy page and emails, the rate dialog, the
 * device UUID, fixed game values, and exit. Each case launches a fresh activity through
 * Robolectric and, where work is posted, idles the main looper before checking.
 */
package com.valtavik.slotfairytale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class JobsTest
{
	private static SlotFairytale launch()
	{
		return Robolectric.buildActivity(SlotFairytale.class).setup().get();
	}

	private static void closeSystemDialogs(Context context, String reason)
	{
		// The broadcast carries a reason extra, and the activity's receiver handles it only once
		// the looper idles.
		context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void homeKeyIsSetOnlyByHomeReasonUntilClearedOrDestroyed()
	{
		ActivityController<SlotFairytale> controller = Robolectric.buildActivity(SlotFairytale.class).setup();
		SlotFairytale activity = controller.get();
		// A reason other than homekey must leave the flag unset.
		closeSystemDialogs(activity, "recentapps");
		assertFalse(activity.jniGetIsHomeKey());
		closeSystemDialogs(activity, "homekey");
		assertTrue(activity.jniGetIsHomeKey());
		// jniSetHomeKeyValue clears the flag rather than setting it.
		activity.jniSetHomeKeyValue();
		assertFalse(activity.jniGetIsHomeKey());
		// After destroy the receiver is gone, so a later homekey broadcast changes nothing.
		controller.pause().stop().destroy();
		closeSystemDialogs(activity, "homekey");
		assertFalse(activity.jniGetIsHomeKey());
	}

	@Test
	public void linksAndEmailsStartTheirIntents()
	{
		SlotFairytale activity = launch();
		activity.jniPromAction("https://studio.example/game");
		activity.jniRateOnGooglePlay();
		activity.jniOpenPrivacyPlicyUrl();
		// Started intents are consumed newest first, so the expected urls are listed in reverse of
		// the call order.
		for (String url : new String[] {"http://www.studio.example/private.html", "market://details?id=com.valtavik.slotfairytale", "https://studio.example/game"})
		{
			Intent view = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(url, view.getDataString());
		}
		activity.jniSendEmail();
		// The feedback mail is wrapped in a chooser, so the mail intent itself is the chooser's
		// EXTRA_INTENT.
		Intent feedback = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("support@studio.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		activity.jniInvateFriendEmail();
		Intent invite = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, invite.getAction());
		// The invite text must end with the game's store link.
		assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).endsWith("market://details?id=com.valtavik.slotfairytale"));
	}

	@Test
	public void rateDialogOpensStoreAndNoThanksStopsIt()
	{
		SlotFairytale activity = launch();
		activity.jniRateDialog();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button opens this package's store page.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.valtavik.slotfairytale", shadowOf(activity).getNextStartedActivity().getDataString());
		activity.jniRateDialog();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button turns the dialog off: the next jniRateDialog shows no new dialog, so
		// the latest one is still this one.
		asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		activity.jniRateDialog();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(asked, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void uuidIsNameBasedOnAndroidIdOrTelephonyIdOnEmulator()
	{
		SlotFairytale activity = launch();
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		// uuid is a static cache, cleared so the next call computes the value afresh.
		SlotFairytale.uuid = null;
		// The result is a name-based UUID of the ANDROID_ID bytes.
		assertEquals(UUID.nameUUIDFromBytes("a1b2c3".getBytes()).toString(), activity.jniGetUUID());
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		// With the cache still set, changing ANDROID_ID leaves the result unchanged.
		assertEquals(UUID.nameUUIDFromBytes("a1b2c3".getBytes()).toString(), activity.jniGetUUID());
		SlotFairytale.uuid = null;
		// Clearing both the static cache and the prefs file forces a new computation; with this
		// ANDROID_ID and READ_PHONE_STATE granted, the test expects the TelephonyManager device id
		// to be used.
		activity.getSharedPreferences(SlotFairytale.PREFS_FILE, Context.MODE_PRIVATE).edit().clear().commit();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
		assertEquals(UUID.nameUUIDFromBytes("356938035643809".getBytes()).toString(), activity.jniGetUUID());
	}

	@Test
	public void gameValues()
	{
		SlotFairytale activity = launch();
		// Expected fixed values of the default build: google market, version 1.1 and an ads
		// interval of 30.
		assertEquals("google", activity.JniGetCurrentMarket());
		assertEquals("1.1", activity.JniGetVersion());
		assertEquals(activity.getPackageResourcePath(), activity.jniGetApkPath());
		activity.setParseObjectId("obj42");
		assertEquals("obj42", activity.getParseObJectId());
		// The test expects true for the game's own package and false for one that is not
		// installed.
		assertTrue(activity.jniAdjustPromAction("com.valtavik.slotfairytale"));
		assertFalse(activity.jniAdjustPromAction("com.example.absent"));
		assertTrue(activity.getJniRateRewardsTag());
		assertEquals(30, activity.getJniAdsInterval());
		assertFalse(activity.JnidisplayApplovinPub());
		// StrToInt trims before parsing and returns the default when nothing is left, so " 12 "
		// gives 12 and " " gives 5.
		assertEquals(12, SlotFairytale.StrToInt(" 12 ", 0));
		assertEquals(5, SlotFairytale.StrToInt(" ", 5));
		assertEquals(activity, SlotFairytale.returnActivity());
	}

	@Test
	public void exitAndBackFinish()
	{
		SlotFairytale activity = launch();
		// Both the game's exit call and the back key must finish the activity; the second check
		// uses a new launch because the first activity is already finishing.
		activity.onJniExitGame();
		assertTrue(activity.isFinishing());
		activity = launch();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
