/*
 * A settings screen with three tappable rows. Units opens UnitsActivity. Notifications opens
 * NotificationSettingActivity and forwards the WeatherData list this screen received. Update
 * frequency opens a radio-button dialog. The frequency is an int preference, "freqUpdatePeriod",
 * read and written through WeatherWidgetManager in milliseconds; the values 1800000, 3600000,
 * 7200000 and 10800000 map to the labels 30 minutes, 1 hour, 2 hours and 3 hours. The dialog saves
 * on every radio change, and its button refreshes the summary text and closes it.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.network.WeatherWidgetManager;
import app.weather.model.WeatherData;

import java.util.ArrayList;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class MySettingsActivity extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout unitsLayout, notificationsLayout, updateFreqLayout;
    public TextView freqText;
    public ArrayList<WeatherData> allModelData;
    /**
     * This field is written only by the radio listener; initViews and the dialog code read the
     * preference into locals of the same name.
     */
    public int updatePeriod;
    public Dialog freqDialog;


    @Override
    public void onBackPressed() {
        // Back simply finishes this screen.
        finish();
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        // Each case matches a row registered as a click target at the end of initViews.
        switch (view.getId()) {
            case R.id.llUnits:
                intent = new Intent(MySettingsActivity.this, UnitsActivity.class);
                startActivity(intent);
                break;
            case R.id.llNotifications:
                // The list is forwarded exactly as received, so it is null here if this screen's
                // intent carried none.
                intent = new Intent(MySettingsActivity.this, NotificationSettingActivity.class).putExtra("allModelData", allModelData);
                startActivity(intent);
                break;
            case R.id.llUpdateFreq:
                showFreqDialog();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.colorBlack);
        setContentView(R.layout.activity_my_settings);
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the screen, and the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void initViews() {
        Intent intent = getIntent();
        allModelData = (ArrayList<WeatherData>) intent.getSerializableExtra("allModelData");
        unitsLayout = findViewById(R.id.llUnits);
        notificationsLayout = findViewById(R.id.llNotifications);
        updateFreqLayout = findViewById(R.id.llUpdateFreq);
        freqText = findViewById(R.id.tvFreqMinuts);

        // Update period is stored in milliseconds
        int updatePeriod = WeatherWidgetManager.getPreferenceInt(this, "freqUpdatePeriod");
        // For example, a stored 3600000 shows "1 hour". A value outside the four known ones leaves
        // the text view with its layout text.
        if (updatePeriod == 1800000) {
            freqText.setText("30 minutes");
        } else if (updatePeriod == 3600000) {
            freqText.setText("1 hour");
        } else if (updatePeriod == 7200000) {
            freqText.setText("2 hours");
        } else if (updatePeriod == 10800000) {
            freqText.setText("3 hours");
        }
        // Listeners are attached after the summary text is set, so the first tap sees the current
        // label.
        unitsLayout.setOnClickListener(this);
        notificationsLayout.setOnClickListener(this);
        updateFreqLayout.setOnClickListener(this);
    }

    public void showFreqDialog(){
        freqDialog = new Dialog(MySettingsActivity.this);
        freqDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        freqDialog.setContentView(R.layout.layout_freq_dialog);


        RadioGroup rgFreq = freqDialog.findViewById(R.id.rgFreq);
        RadioButton rd30Min = freqDialog.findViewById(R.id.rd30Min);
        RadioButton rd1h = freqDialog.findViewById(R.id.rd1h);
        RadioButton rd2h = freqDialog.findViewById(R.id.rd2h);
        RadioButton rd3h = freqDialog.findViewById(R.id.rd3h);
        // The dialog's only button, found under the btnCancel id, refreshes the summary and closes
        // the dialog.
        Button btnOK = freqDialog.findViewById(R.id.btnCancel);

        int updatePeriod = WeatherWidgetManager.getPreferenceInt(this, "freqUpdatePeriod");
        // The matching radio is checked before the change listener is attached at the next step,
        // so this initial selection does not trigger a save.
        if (updatePeriod == 1800000) {
            rd30Min.setChecked(true);
        } else if (updatePeriod == 3600000) {
            rd1h.setChecked(true);
        } else if (updatePeriod == 7200000) {
            rd2h.setChecked(true);
        } else if (updatePeriod == 10800000) {
            rd3h.setChecked(true);
        }

        rgFreq.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // This maps the checked id back to its RadioButton so its visible label can be
                // compared.
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(radioGroup.indexOfChild(radioGroup.findViewById(checkedId)));
                radioButton.setChecked(true);
                String label = radioButton.getText().toString();

                // Matching uses the label text, so the layout labels must equal these exact
                // strings. A label matching none of them keeps the field's previous value, which
                // is then saved.
                if(label.equals("30 minutes")){
                    MySettingsActivity.this.updatePeriod = 1800000;

                }else if(label.equals("1 hour")){
                    MySettingsActivity.this.updatePeriod = 3600000;
                }else if(label.equals("2 hours")){
                    MySettingsActivity.this.updatePeriod = 7200000;
                }else if(label.equals("3 hours")){
                    MySettingsActivity.this.updatePeriod = 10800000;
                }
                // Saving happens on every change, so a choice is stored even if the dialog is
                // dismissed without pressing the button.
                WeatherWidgetManager.savePreferenceInt(MySettingsActivity.this, "freqUpdatePeriod", MySettingsActivity.this.updatePeriod);

            }
        });


        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The preference is read again here so the summary shows whatever the radio
                // listener last saved.
                int updatePeriod = WeatherWidgetManager.getPreferenceInt(MySettingsActivity.this, "freqUpdatePeriod");
                if (updatePeriod == 1800000) {
                    freqText.setText("30 minutes");
                } else if (updatePeriod == 3600000) {
                    freqText.setText("1 hour");
                } else if (updatePeriod == 7200000) {
                    freqText.setText("2 hours");
                } else if (updatePeriod == 10800000) {
                    freqText.setText("3 hours");
                }
                freqDialog.dismiss();
            }
        });
        // Window attributes are changed after show(); the copy keeps the existing attributes and
        // overrides only the width, to fill the screen, and the height, to wrap the content.
        freqDialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(freqDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        freqDialog.getWindow().setAttributes(lp);
    }
}
