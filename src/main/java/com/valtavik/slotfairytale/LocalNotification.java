/*
 * Schedules a notification with AlarmManager and posts it when the alarm's broadcast comes back to
 * this receiver. onCreate must run first: it stores the application context that
 * scheduleNotification uses and creates the channel that onReceive posts to. Title, message and id
 * travel as intent extras from the schedule call to onReceive. Every alarm uses the same
 * PendingIntent, so a new schedule replaces the previous one, and unScheduleNotification cancels
 * it along with every posted notification.
 */
package com.valtavik.slotfairytale;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Local notifications: an alarm whose broadcast comes back here and posts the notification
public class LocalNotification extends BroadcastReceiver
{
	static final String CHANNEL_ID = "local_notification";
	static final String EXTRA_TITLE = "title";
	static final String EXTRA_MESSAGE = "message";
	static final String EXTRA_ID = "id";
	private static Context mContext = null;

	public static void onCreate(Activity activity)
	{
		mContext = activity.getApplicationContext();
		NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
		mContext.getSystemService(NotificationManager.class).createNotificationChannel(channel);
	}

	private static PendingIntent alarmIntent(Context context, Intent intent)
	{
		// Intents are matched without their extras, so every call with request code 0 yields the
		// same PendingIntent; FLAG_UPDATE_CURRENT puts the newest extras into it.
		return PendingIntent.getBroadcast(context, 0, intent.setClass(context, LocalNotification.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public static void scheduleNotification(int iSeconds, String title, String message, int id)
	{
		Intent intent = new Intent().putExtra(EXTRA_TITLE, title).putExtra(EXTRA_MESSAGE, message).putExtra(EXTRA_ID, id);
		// Seconds are widened to long before multiplying, so large delays do not overflow int; for
		// example 3600 gives now plus 3,600,000 ms. RTC_WAKEUP fires at wall-clock time even while
		// the device sleeps.
		mContext.getSystemService(AlarmManager.class).set(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + iSeconds * 1000L, alarmIntent(mContext, intent));
	}

	public static void unScheduleNotification(Context context)
	{
		// An empty intent matches the scheduled one because extras are ignored, so this cancels
		// the pending alarm.
		context.getSystemService(AlarmManager.class).cancel(alarmIntent(context, new Intent()));
		context.getSystemService(NotificationManager.class).cancelAll();
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Intent open = new Intent(context, SlotFairytale.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Notification notification = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(intent.getStringExtra(EXTRA_TITLE))
				.setContentText(intent.getStringExtra(EXTRA_MESSAGE))
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
				.build();
		// The id given at scheduling becomes the notification id, defaulting to 0; a later
		// notification with the same id replaces the one shown.
		context.getSystemService(NotificationManager.class).notify(intent.getIntExtra(EXTRA_ID, 0), notification);
	}
}
