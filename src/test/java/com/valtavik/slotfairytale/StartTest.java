/*
 * Checks a normal launch and the two startup warnings. A default launch must use AdjustApplication
 * from the manifest, log the production start first, show the Cocos2d-x GL view, register the
 * close-system-dialogs receiver and show no dialog.
 */
package com.valtavik.slotfairytale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void startsFromTheManifestWithoutDialog()
	{
		SlotFairytale activity = Robolectric.buildActivity(SlotFairytale.class).setup().get();
		assertTrue(activity.getApplication() instanceof AdjustApplication);
		assertEquals("started, environment production", ShadowLog.getLogsForTag("Adjust").get(0).msg);
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof org.cocos2dx.lib.Cocos2dxGLSurfaceView);
		assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().stream().anyMatch(r -> r.intentFilter.hasAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void otherMarketOrDebugModeShowsDialog()
	{
		// MARKET_SEL and DEBUG_MODE are static, so each change is undone in finally to keep later
		// tests on the default build.
		SlotFairytale.MARKET_SEL = "amazon";
		try
		{
			Robolectric.buildActivity(SlotFairytale.class).setup();
			// A market other than google must show the channel mismatch message; debug mode must
			// show its own message.
			assertEquals("UMENG_CHANNEL != MARKET_SEL", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		}
		finally
		{
			SlotFairytale.MARKET_SEL = "google";
		}
		SlotFairytale.DEBUG_MODE = true;
		try
		{
			Robolectric.buildActivity(SlotFairytale.class).setup();
			assertEquals("Adjust is Debug or CurrMode Is DEBUG MODE", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		}
		finally
		{
			SlotFairytale.DEBUG_MODE = false;
		}
	}
}
