/*
 * On each alarm broadcast, reads the note saved under "ALARMTEXT" in the default shared
 * preferences. It posts that note as a notification titled with the app name, which clears itself
 * when tapped.
 */
package com.ralvatec.abhi.k_u.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.ralvatec.abhi.k_u.R;

/**
 * Woken by the alarm that AlarmFragment sets. Shows the note saved under "ALARMTEXT" as a
 * notification.
 */
public class AlarmReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // An unset note gives an empty string, so the notification still appears with no text.
        String alarmText = PreferenceManager.getDefaultSharedPreferences(context).getString("ALARMTEXT", "");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(alarmText)
                .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With the fixed id 1, a later alarm replaces the earlier notification instead of adding
        // another.
        notificationManager.notify(1, builder.build());
    }
}
