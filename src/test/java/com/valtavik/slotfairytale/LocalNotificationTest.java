/*
 * Checks the coin-full reminder around the activity lifecycle. Stopping the activity schedules one
 * alarm at the native coin-full delay, firing that alarm posts the notification, and starting
 * again cancels both. A game exit flag of 0 schedules nothing.
 */
package com.valtavik.slotfairytale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest
{
	@Test
	public void stopSchedulesCoinFullNotificationAndStartCancelsIt() throws Exception
	{
		ActivityController<SlotFairytale> controller = Robolectric.buildActivity(SlotFairytale.class).setup();
		SlotFairytale activity = controller.get();
		ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		NotificationManager notifications = activity.getSystemService(NotificationManager.class);
		long before = System.currentTimeMillis();
		controller.pause().stop();
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		long seconds = JniBridgeCtrl.getTime2CoinFull();
		// The exact moment of scheduling is unknown, so the trigger must fall between the window's
		// start and end, each shifted by the delay; for example a delay of 60 gives an offset of
		// 60,000 ms.
		assertTrue(alarm.triggerAtTime >= before + seconds * 1000 && alarm.triggerAtTime <= System.currentTimeMillis() + seconds * 1000);

		// Sending the alarm's PendingIntent delivers the broadcast to LocalNotification, which
		// posts under id 1, the id the activity scheduled.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Notification shown = shadowOf(notifications).getNotification(1);
		assertEquals("Slots Casino", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Coin Full! Continue playing this game", shown.extras.getString(Notification.EXTRA_TEXT));

		// Starting again must remove the alarm and clear every shown notification.
		controller.start();
		assertNull(alarms.peekNextScheduledAlarm());
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void gameExitWithFullCoinsSchedulesNothing()
	{
		SlotFairytale activity = Robolectric.buildActivity(SlotFairytale.class).setup().get();
		// Flag 0 is the case the test names as full coins, and no alarm may be set for it.
		activity.sendJniGameExitFlag(0);
		assertNull(shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
	}
}
