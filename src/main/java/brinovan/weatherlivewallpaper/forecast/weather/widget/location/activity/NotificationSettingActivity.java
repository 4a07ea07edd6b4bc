/*
 * Lets the user turn a daily weather notification and an ongoing notification on or off, and
 * choose the daily time. Each choice is kept in WeatherWidgetManager's stored settings. onCreate
 * gets the AlarmManager, then initViews reads the two flags and the saved hour and minute to set
 * the switches, tints and labels before it registers listeners. The daily switch stores
 * "isDailyNotificationOff" and reschedules through scheduleDailyAlarm, cancelling the resulting
 * pending intent when turned off. The ongoing switch stores "isNotifyOnGoingOn" and either starts
 * a LocationTask or stops ForegroundEnablingService. The time picker saves the new time, refreshes
 * the label and the hour and minute fields, and passes the time to setNotification.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;
import app.network.PrefKeys;
import app.network.WeatherWidgetManager;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.notification.ForegroundEnablingService;

public class NotificationSettingActivity extends AppCompatActivity implements View.OnClickListener {

    public Switch switchDailyNotify,switchOnGoing;
    public TextView timeTitle,timeValue,notifyOnOffValue;
    public LinearLayout timeLayout;
    public Calendar calendar;
    /**
     * Assigned in onCreate before initViews runs, because both the daily switch listener and
     * setNotification call cancel on it.
     */
    public AlarmManager am;
    public PendingIntent pendingIntent;
    /**
     * The notification time shared by the picker callback and the daily switch listener; initViews
     * fills them from the saved strings, so toggling the switch reuses the last chosen time.
     */
    public int hour,minute;

    /**
     * Both branches call scheduleDailyAlarm with the picked time. When the daily flag is off, am.cancel
     * follows, after scheduleDailyAlarm. The flag is read at call time, so it reflects whatever the switch
     * last stored.
     */
    public void setNotification(int alarmHour,int alarmMinute){
        boolean dailyOff = WeatherWidgetManager.getBoolean(NotificationSettingActivity.this, "isDailyNotificationOff");
        if (!dailyOff) {
            WeatherWidgetManager.scheduleDailyAlarm(NotificationSettingActivity.this,alarmHour,alarmMinute);
        } else {
            WeatherWidgetManager.scheduleDailyAlarm(NotificationSettingActivity.this,alarmHour,alarmMinute);
            am.cancel(WeatherWidgetManager.alarmPendingIntent);
        }
    }

    @Override
    public void onBackPressed() {
        // Only closes the screen; nothing needs saving here because every switch and picker change
        // is stored as it happens.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // llTime is the only view given this listener, at the end of initViews.
            case R.id.llTime:
                showTimePicker();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);
        // Must come before initViews, whose listeners call am.cancel.
        am = (AlarmManager) getSystemService(ALARM_SERVICE);
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void initViews(){

        ArrayList allModelData = (ArrayList) getIntent().getSerializableExtra("allModelData");
        timeLayout = findViewById(R.id.llTime);
        timeValue = findViewById(R.id.tvTimeVal);
        notifyOnOffValue = findViewById(R.id.tvNotifyOnOffVal);
        timeTitle = findViewById(R.id.tvTimeTitle);
        switchDailyNotify = findViewById(R.id.switchDailyNotify);
        switchOnGoing = findViewById(R.id.switchOnGoing);

        // These setChecked calls run before the listeners are attached further down, so opening
        // the screen restores the look without writing flags or scheduling an alarm.
        if (WeatherWidgetManager.getBoolean(NotificationSettingActivity.this, "isDailyNotificationOff")) {
            timeLayout.setEnabled(false);
            timeLayout.setClickable(false);
            switchDailyNotify.setChecked(false);

            switchDailyNotify.getThumbDrawable().setColorFilter(getResources().getColor(R.color.colorGrey500), PorterDuff.Mode.MULTIPLY);
            switchDailyNotify.getTrackDrawable().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
            notifyOnOffValue.setText("Off");
        } else {
            timeLayout.setEnabled(true);
            timeLayout.setClickable(true);
            switchDailyNotify.setChecked(true);
            switchDailyNotify.getThumbDrawable().setColorFilter(getResources().getColor(R.color.map1), PorterDuff.Mode.MULTIPLY);
            switchDailyNotify.getTrackDrawable().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
            notifyOnOffValue.setText("On");
        }
        // Both values are parsed as integers below, so the hour and minute keys must already hold
        // numeric strings, or parseInt throws and onCreate fails; with hour "0" and minute "0" the
        // label reads "12:00 am", since (0 + 11) % 12 + 1 is 12.
        String hr = WeatherWidgetManager.getString(NotificationSettingActivity.this, PrefKeys.hourKey);
        String min = WeatherWidgetManager.getString(NotificationSettingActivity.this, PrefKeys.minuteKey);
        // A 12-hour clock with two-digit minutes; for example "19" and "5" give "7:05 pm".
        String time = String.format("%d:%02d %s", (Integer.parseInt(hr) + 11) % 12 + 1, Integer.parseInt(min), Integer.parseInt(hr) < 12 ? "am" : "pm");
        timeValue.setText(time);

        if (WeatherWidgetManager.getBoolean(NotificationSettingActivity.this, "isNotifyOnGoingOn")) {
            switchOnGoing.setChecked(true);
            switchOnGoing.getThumbDrawable().setColorFilter(getResources().getColor(R.color.map1), PorterDuff.Mode.MULTIPLY);
        } else {
            switchOnGoing.setChecked(false);
            switchOnGoing.getThumbDrawable().setColorFilter(getResources().getColor(R.color.colorGrey500), PorterDuff.Mode.MULTIPLY);
        }
        // The track tint is the same white in both states, so it is applied once outside the
        // branch.
        switchOnGoing.getTrackDrawable().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
        // Parsed again into the fields so the daily switch listener can schedule without reading
        // the settings itself.
        hour =  Integer.parseInt(WeatherWidgetManager.getString(NotificationSettingActivity.this,PrefKeys.hourKey));
        minute = Integer.parseInt(WeatherWidgetManager.getString(NotificationSettingActivity.this,PrefKeys.minuteKey));

        // Registered only after the initial state is set above, so this callback fires only for
        // user toggles made afterwards.
        switchDailyNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    // The flag is written first so that any later setNotification call reads the
                    // new state.
                    WeatherWidgetManager.saveBoolean(NotificationSettingActivity.this, "isDailyNotificationOff", false);
                    notifyOnOffValue.setText("On");
                    timeLayout.setEnabled(true);
                    timeLayout.setClickable(true);
                    switchDailyNotify.getThumbDrawable().setColorFilter(getResources().getColor(R.color.map1), PorterDuff.Mode.MULTIPLY);
                    switchDailyNotify.getTrackDrawable().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
                    // The time title colour follows the switch: white while the daily notification
                    // is on, grey when it is off.
                    timeTitle.setTextColor(getResources().getColor(R.color.colorWhite));
                    // hour and minute are the saved time: parsed in initViews, updated by the picker.
                    WeatherWidgetManager.scheduleDailyAlarm(NotificationSettingActivity.this,hour,minute);
                } else {

                    WeatherWidgetManager.saveBoolean(NotificationSettingActivity.this, "isDailyNotificationOff", true);
                    notifyOnOffValue.setText("Off");
                    timeLayout.setEnabled(false);
                    timeLayout.setClickable(false);
                    switchDailyNotify.getThumbDrawable().setColorFilter(getResources().getColor(R.color.colorGrey500), PorterDuff.Mode.MULTIPLY);
                    switchDailyNotify.getTrackDrawable().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
                    timeTitle.setTextColor(getResources().getColor(R.color.colorGrey700));
                    WeatherWidgetManager.scheduleDailyAlarm(NotificationSettingActivity.this,hour,minute);
                    // Runs after scheduleDailyAlarm, matching the order in setNotification.
                    am.cancel(WeatherWidgetManager.alarmPendingIntent);
                }
            }
        });

        switchOnGoing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    WeatherWidgetManager.saveBoolean(NotificationSettingActivity.this, "isNotifyOnGoingOn", true);
                    switchOnGoing.getThumbDrawable().setColorFilter(getResources().getColor(R.color.map1), PorterDuff.Mode.MULTIPLY);
                    switchOnGoing.getTrackDrawable().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.MULTIPLY);


                    // Turning the ongoing switch on starts LocationTask tagged "ongoing".
                    // Nothing is posted directly here.
                    WeatherWidgetManager.LocationTask locationTask = new WeatherWidgetManager.LocationTask(NotificationSettingActivity.this, "ongoing");
                    locationTask.execute();

                } else {

                    WeatherWidgetManager.saveBoolean(NotificationSettingActivity.this, "isNotifyOnGoingOn", false);
                    switchOnGoing.getThumbDrawable().setColorFilter(getResources().getColor(R.color.colorGrey500), PorterDuff.Mode.MULTIPLY);
                    switchOnGoing.getTrackDrawable().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.MULTIPLY);

                    // Turning the switch off stops the foreground service and then removes the
                    // notification posted with id 1.
                    stopService(new Intent(NotificationSettingActivity.this, ForegroundEnablingService.class));
                    NotificationManager nm = (NotificationManager) getSystemService(
                            Context.NOTIFICATION_SERVICE);
                    nm.cancel(1);

                }
            }
        });
        timeLayout.setOnClickListener(this);
    }

    public void showTimePicker() {
        // Seeds the picker with the current clock time, not with the saved notification time.
        calendar = Calendar.getInstance();
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(NotificationSettingActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                int minut = selectedMinute;
                if (minut < 10) {
                    minut = Integer.parseInt(0 +""+ minut);
                }
                // Stored as decimal strings, the form initViews parses with Integer.parseInt on
                // the next launch.
                WeatherWidgetManager.saveString(NotificationSettingActivity.this, PrefKeys.hourKey, selectedHour+"");
                WeatherWidgetManager.saveString(NotificationSettingActivity.this, PrefKeys.minuteKey, minut+"");
                // Same 12-hour label as initViews; choosing 12 and 30 gives "12:30 pm", since (12
                // + 11) % 12 + 1 is 12.
                timeValue.setText(String.format("%d:%02d %s", (selectedHour + 11) % 12 + 1, minut, selectedHour < 12 ? "am" : "pm"));
                hour = selectedHour;
                minute = minut;
                // The fields are updated first, so a later toggle of the daily switch schedules
                // this new time as well.
                setNotification(selectedHour,minut);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);//Yes 24 hour time
        mTimePicker.setTitle("Set Time");
        mTimePicker.show();

    }
}
