/*
 * Tests the reminder tile (12) and the feedback tile (14) on the dashboard. pickDay moves the
 * screen's date picker a number of days from today. The reminder test checks that the unchanged
 * date and a past date schedule nothing. It then checks that a date one day ahead schedules one
 * RTC_WAKEUP alarm at about this time tomorrow and saves the note, and that firing the alarm posts
 * the note as a notification. The feedback test checks that Send hands the four fields on as one
 * plain-text ACTION_SEND.
 */
package com.ralvatec.abhi.k_u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class ReminderFeedbackTest extends AppTest
{
    /**
     * A negative daysFromToday moves into the past. Calendar.add rolls over months and years, so
     * -1 on the first of a month gives the previous month's last day.
     */
    static void pickDay(DashboardActivity dashboard, int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        ((DatePicker) dashboard.findViewById(R.id.pickerdate)).updateDate(
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void reminderRejectsThePastAndNotifiesTheNoteWhenItFires() throws Exception {
        DashboardActivity dashboard = dashboard();
        tapTile(dashboard, 12);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) dashboard.getSystemService(Context.ALARM_SERVICE));
        ((EditText) dashboard.findViewById(R.id._tv_alarmtext)).setText("Exam form due");

        // The picker still holds today's date here, which the screen rejects with a toast;
        // yesterday is then rejected too, and no alarm is scheduled.
        dashboard.findViewById(R.id.setalarm).performClick();
        assertEquals("Invalid Date/Time", ShadowToast.getTextOfLatestToast());
        pickDay(dashboard, -1);
        dashboard.findViewById(R.id.setalarm).performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        pickDay(dashboard, 1);
        dashboard.findViewById(R.id.setalarm).performClick();
        // The second click checks that setting the reminder again does not add a second scheduled
        // alarm.
        dashboard.findViewById(R.id.setalarm).performClick();
        assertTrue(((TextView) dashboard.findViewById(R.id.info)).getText().toString().contains("Alarm is set@"));
        assertEquals("Exam form due", PreferenceManager.getDefaultSharedPreferences(dashboard).getString("ALARMTEXT", null));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_MONTH, 1);
        // Comparing whole minutes (milliseconds / 60000) lets the alarm time differ from this
        // Calendar by seconds; for example, 90,000 ms and 110,000 ms both give minute 1.
        assertEquals(expected.getTimeInMillis() / 60000, alarm.getTriggerAtMs() / 60000);

        alarms.fireAlarm(alarm);
        idle();
        Notification notification = shadowOf((NotificationManager) dashboard.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("Exam form due", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void feedbackSendHandsTheFormOnAsText() throws Exception {
        DashboardActivity dashboard = dashboard();
        tapTile(dashboard, 14);
        ((EditText) dashboard.findViewById(R.id._et_feedback_username)).setText("Asha");
        ((EditText) dashboard.findViewById(R.id._et_feedback_emailid)).setText("asha@example.com");
        ((EditText) dashboard.findViewById(R.id._et_feedback_mobileno)).setText("9876543210");
        ((EditText) dashboard.findViewById(R.id._et_feedback_description)).setText("Results page is slow");
        dashboard.findViewById(R.id._btn_feedback_send).performClick();

        Intent sent = next(dashboard);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("Name:Asha\nEmail Id:asha@example.com\nMobile No.:9876543210\nDescription:Results page is slow",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
