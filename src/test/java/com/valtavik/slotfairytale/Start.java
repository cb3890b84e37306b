/*
 * Prints the log lines already captured, then streams each new one to standard output, so every
 * lifecycle step's logging appears between its printed markers. It asserts nothing and fails only
 * if a lifecycle step throws.
 */
package com.valtavik.slotfairytale;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

// The start: launches SlotFairytale as Android would, prints the log and what the screen shows, then closes it.
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start()
	{
		ShadowLog.getLogs().forEach(item -> System.out.println(item.tag + ": " + item.msg));
		// Setting ShadowLog.stream echoes every later log call as it happens.
		ShadowLog.stream = System.out;
		ActivityController<SlotFairytale> controller = Robolectric.buildActivity(SlotFairytale.class).setup();
		SlotFairytale activity = controller.get();
		System.out.println("SlotFairytale created and resumed in " + activity.getApplication().getClass().getSimpleName());
		// The first child of the content view is the view the activity set as its screen.
		System.out.println("screen shows: " + ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("dialog: " + (dialog == null ? "none" : shadowOf(dialog).getMessage()));
		controller.pause().stop();
		System.out.println("SlotFairytale stopped");
		controller.destroy();
		System.out.println("SlotFairytale destroyed");
	}
}
