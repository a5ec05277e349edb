/*
 * Lets the user pick a date, a time and a reminder text, and schedules a one-off broadcast to
 * AlarmReceiver at that moment. The pickers start at the current date and time. The button builds
 * the chosen instant and rejects any instant that is not after now. Otherwise it hands the instant
 * to setAlarm, which shows it, stores the text in the default shared preferences and registers the
 * alarm with AlarmManager.
 */
package com.ralvatec.abhi.k_u.fragement;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ralvatec.abhi.k_u.R;
import com.ralvatec.abhi.k_u.receiver.AlarmReceiver;

import java.util.Calendar;

public class AlarmFragment extends Fragment {


    DatePicker pickerDate;
    TimePicker pickerTime;
    Button buttonSetAlarm;
    TextView info;
    EditText tvAlarmText;
    /**
     * Request code of the alarm's PendingIntent. Every alarm uses the same code and the same
     * intent, so setting a new one replaces the one still pending, and at most one alarm waits at
     * a time.
     */
    static final int RQS_1 = 1;
    SharedPreferences sharedPreferences;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView=inflater.inflate(R.layout.fragment_alarm,container,false);
        info = (TextView)rootView.findViewById(R.id.info);

        pickerDate = (DatePicker) rootView.findViewById(R.id.pickerdate);
        pickerTime = (TimePicker) rootView.findViewById(R.id.pickertime);
        tvAlarmText=(EditText)rootView.findViewById(R.id._tv_alarmtext);
        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getActivity());

        Calendar now = Calendar.getInstance();

        // DatePicker and Calendar both count months from zero, so the current month passes
        // straight through. No change listener is needed because the values are read on click.
        pickerDate.init(now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH),
                null);

        pickerTime.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
        pickerTime.setCurrentMinute(now.get(Calendar.MINUTE));



        buttonSetAlarm = (Button) rootView.findViewById(R.id.setalarm);
        buttonSetAlarm.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View arg0) {

                        Calendar calendarNow = Calendar.getInstance();
                        Calendar calendarSet = Calendar.getInstance();

                        // Seconds are forced to zero, but milliseconds keep those of the current
                        // instant. A time in the current minute therefore lands before now
                        // (10:15:00 against 10:15:30) and is rejected below.
                        calendarSet.set(
                                pickerDate.getYear(),
                                pickerDate.getMonth(),
                                pickerDate.getDayOfMonth(),
                                pickerTime.getCurrentHour(),
                                pickerTime.getCurrentMinute(),
                                0);

                        if (calendarSet.compareTo(calendarNow) <= 0){
                            Toast.makeText(getActivity(),
                                    "Invalid Date/Time",
                                    Toast.LENGTH_LONG).show();
                        } else{
                            setAlarm(calendarSet);
                        }

                    }});


        return rootView;

    }


    private void setAlarm(Calendar targetCal){

        info.setText("\n\n***\n"
                + "Alarm is set@ " + targetCal.getTime() + "\n"
                + "***\n");
        // commit writes synchronously, so the text is stored under ALARMTEXT before the alarm is
        // scheduled. A later alarm overwrites it.
        sharedPreferences.edit().putString("ALARMTEXT",tvAlarmText.getText().toString()).commit();
        Log.d("===>",tvAlarmText.getText().toString());

        Intent intent = new Intent(getActivity(), AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), RQS_1, intent, 0);
        AlarmManager alarmManager = (AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device when that time comes.
        alarmManager.set(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(), pendingIntent);

    }

}
