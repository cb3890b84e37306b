// Stand-in for org.ratesdk.myrater's AppRater (an outside rate-this-app library, not served): a small working
// replacement that shows a rate dialog until the player says "No, thanks".
package org.ratesdk.myrater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppRater
{
	static final String PREFS_NAME = "apprater";
	static final String KEY_DONT_SHOW = "dontshowagain";

	public static void app_launched(final Context context)
	{
		final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (prefs.getBoolean(KEY_DONT_SHOW, false))
		{
			return;
		}
		new AlertDialog.Builder(context).setTitle("Rate this game")
			.setMessage("If you enjoy playing, please take a moment to rate it.")
			.setPositiveButton("Rate", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
				}
			})
			.setNeutralButton("Later", null)
			.setNegativeButton("No, thanks", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					prefs.edit().putBoolean(KEY_DONT_SHOW, true).apply();
				}
			})
			.show();
	}
}
