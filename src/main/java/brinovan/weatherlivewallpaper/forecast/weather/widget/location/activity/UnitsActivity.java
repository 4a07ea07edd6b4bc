/*
 * Lets the user pick display units for temperature, distance, wind speed and pressure through rows
 * of tappable text views, each row acting as a single-choice segmented control. On creation the
 * layout is inflated and the views are looked up. Each row's highlight is then restored from
 * values stored through WeatherWidgetManager, and only after that is the activity registered as
 * the click listener. A tap restyles every view in the tapped row and writes the new choice under
 * the same key the restore step reads, so the stored preference and the highlight stay in step.
 * Back and the toolbar home item both close the screen.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import common.ui.view.util.UrlBuilder;

import app.network.PrefKeys;
import app.network.WeatherWidgetManager;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

/**
 * Acts as its own View.OnClickListener, so a single onClick handles taps on all fourteen unit
 * views and tells them apart only by view id.
 */
public class UnitsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The fourteen view fields stay null until initViews assigns them from the inflated layout, so
     * code that touches them earlier would fail. They fall into four rows: fahrenheit/celsius,
     * mi/km, the five speed views and the five pressure views.
     */
    public TextView fahrenheitView;
    public TextView celsiusView;
    public TextView kmView;
    public TextView miView;
    public TextView kmphView;
    /**
     * kphView and kmphView are separate choices that store the different strings "kph" and "kmph"
     * under the speed key; nothing here treats them as the same unit.
     */
    public TextView kphView;
    public TextView mphView;
    public TextView mpsView;
    public TextView beaufortView;
    public TextView mBarView;
    public TextView inHgView;
    public TextView psiView;
    public TextView barView;
    public TextView mmHgView;

    @Override
    public void onBackPressed() {
        // Ends the activity directly instead of calling super. Each tap writes its preference
        // immediately, so by this point every choice is already persisted and nothing needs saving
        // on exit.
        finish();
    }

    /**
     * Handles taps on every unit view. Each case restyles every member of the tapped row, not just
     * the old and new selection, so the row ends with exactly one highlighted view whatever it
     * looked like before. Views in the other rows are left alone.
     */
    @Override
    public void onClick(View view) {
        // An id that matches no case falls through the switch and does nothing. Using R.id values
        // as case labels needs them to be compile-time constants.
        switch (view.getId()) {
            // Temperature row: celsius keeps the right-hand drawable shape and fahrenheit the
            // left-hand shape in both cases. Only the _selected suffix and the black/white text
            // color swap between them.
            case R.id.tvC:
                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right_selected, celsiusView);
                UrlBuilder.setTextColorRes(this, R.color.colorBlack, celsiusView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left, fahrenheitView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, fahrenheitView);

                // Stores false under "isFerenhit". initViews reads the same key, so tapping C and
                // reopening the screen highlights celsius again. The key must keep this exact
                // spelling on both sides.
                WeatherWidgetManager.saveBoolean(this, "isFerenhit", false);
                break;
            case R.id.tvF:
                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left_selected, fahrenheitView);
                UrlBuilder.setTextColorRes(this, R.color.colorBlack, fahrenheitView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right, celsiusView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, celsiusView);

                WeatherWidgetManager.saveBoolean(this, "isFerenhit", true);
                break;
            // The distance row mirrors the temperature row: km uses the right shape and mi the
            // left. The boolean "isMi" records true for miles and false for kilometres.
            case R.id.tvKm:
                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right_selected, kmView);
                UrlBuilder.setTextColorRes(this, R.color.colorBlack, kmView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left, miView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, miView);

                WeatherWidgetManager.saveBoolean(this, "isMi", false);
                break;
            case R.id.tvMi:
                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left_selected, miView);
                UrlBuilder.setTextColorRes(this, R.color.colorBlack, miView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right, kmView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, kmView);

                WeatherWidgetManager.saveBoolean(this, "isMi", true);
                break;
            // The speed row has five views. kph always carries a left shape, beaufort a right
            // shape, and mph, kmph and mps center shapes, whether selected or not. Each case
            // differs only in which view gets the _selected drawable and black text, while the
            // other four get plain drawables and white text.
            case R.id.tvKph:
                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left_selected, kphView);
                UrlBuilder.setTextColorRes(this, R.color.colorBlack, kphView);
                // The value saved under PrefKeys.speedKey must equal one of the literals initViews
                // compares against (kph, mph, kmph, mps, beaufort), including case, because
                // String.equals is case-sensitive. A mismatch would leave no restore branch to
                // restyle the row on the next visit.
                WeatherWidgetManager.saveString(this, PrefKeys.speedKey, "kph");

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, mphView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, mphView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, kmphView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, kmphView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, mpsView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, mpsView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right, beaufortView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, beaufortView);
                break;
            // Tapping mph gives mph bg_unit_center_selected and black text and stores "mph". kph
            // then returns to bg_unit_left, kmph and mps to bg_unit_center, and beaufort to
            // bg_unit_right, all with white text. On the next onCreate, the "mph" branch of
            // initViews rebuilds exactly this styling.
            case R.id.tvMph:
                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center_selected, mphView);
                UrlBuilder.setTextColorRes(this, R.color.colorBlack, mphView);
                WeatherWidgetManager.saveString(this, PrefKeys.speedKey, "mph");

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left, kphView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, kphView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, kmphView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, kmphView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, mpsView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, mpsView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right, beaufortView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, beaufortView);
                break;
            // The kmph case has the same form as the mph case; it differs only in which center
            // view is highlighted and which string is stored.
            case R.id.tvkmph:
                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center_selected, kmphView);
                UrlBuilder.setTextColorRes(this, R.color.colorBlack, kmphView);
                WeatherWidgetManager.saveString(this, PrefKeys.speedKey, "kmph");

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left, kphView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, kphView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, mphView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, mphView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, mpsView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, mpsView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right, beaufortView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, beaufortView);
                break;
            // The mps case is the third center-shaped choice. kph and beaufort are still reset to
            // their end shapes, because the view highlighted before this tap could be any of the
            // other four.
            case R.id.tvMps:
                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center_selected, mpsView);
                UrlBuilder.setTextColorRes(this, R.color.colorBlack, mpsView);
                WeatherWidgetManager.saveString(this, PrefKeys.speedKey, "mps");

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left, kphView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, kphView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, mphView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, mphView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, kmphView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, kmphView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right, beaufortView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, beaufortView);
                break;
            // beaufort is the only speed choice with a right-hand selected drawable. Because
            // beaufort is itself the right-hand end, no other view in this case receives
            // bg_unit_right.
            case R.id.tvBeaufort:
                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right_selected, beaufortView);
                UrlBuilder.setTextColorRes(this, R.color.colorBlack, beaufortView);
                WeatherWidgetManager.saveString(this, PrefKeys.speedKey, "beaufort");

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left, kphView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, kphView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, mphView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, mphView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, kmphView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, kmphView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, mpsView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, mpsView);
                break;
            // The pressure row follows the speed row's pattern: mBar holds the left shape, mmHg
            // the right shape, and inHg, psi and bar the center shapes. The chosen string is
            // stored under PrefKeys.pressureKey.
            case R.id.tvmBar:
                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left_selected, mBarView);
                UrlBuilder.setTextColorRes(this, R.color.colorBlack, mBarView);
                // The stored text "mBar" keeps its capital B. initViews matches it with equals, so
                // any other casing here would not be recognised there.
                WeatherWidgetManager.saveString(this, PrefKeys.pressureKey, "mBar");

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, inHgView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, inHgView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, psiView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, psiView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, barView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, barView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right, mmHgView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, mmHgView);
                break;
            // Selecting inHg resets mBar to the plain left drawable, because the previously
            // highlighted view could be any of the other four in the row.
            case R.id.tvinHg:
                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center_selected, inHgView);
                UrlBuilder.setTextColorRes(this, R.color.colorBlack, inHgView);
                WeatherWidgetManager.saveString(this, PrefKeys.pressureKey, "inHg");

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left, mBarView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, mBarView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, psiView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, psiView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, barView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, barView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right, mmHgView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, mmHgView);
                break;
            case R.id.tvPsi:
                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center_selected, psiView);
                UrlBuilder.setTextColorRes(this, R.color.colorBlack, psiView);
                WeatherWidgetManager.saveString(this, PrefKeys.pressureKey, "psi");

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left, mBarView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, mBarView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, inHgView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, inHgView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, barView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, barView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right, mmHgView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, mmHgView);
                break;
            // bar and mBar are distinct stored values. equals compares whole strings, so "bar"
            // never matches the "mBar" branch in initViews, or the other way round.
            case R.id.tvBar:
                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center_selected, barView);
                UrlBuilder.setTextColorRes(this, R.color.colorBlack, barView);
                WeatherWidgetManager.saveString(this, PrefKeys.pressureKey, "bar");

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left, mBarView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, mBarView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, inHgView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, inHgView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, psiView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, psiView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right, mmHgView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, mmHgView);
                break;
            // Mirrors the mBar case at the other end of the row: mmHg takes the right selected
            // drawable and mBar is reset to the plain left one.
            case R.id.tvmmHg:
                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right_selected, mmHgView);
                UrlBuilder.setTextColorRes(this, R.color.colorBlack, mmHgView);
                WeatherWidgetManager.saveString(this, PrefKeys.pressureKey, "mmHg");

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left, mBarView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, mBarView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, inHgView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, inHgView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, psiView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, psiView);

                UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, barView);
                UrlBuilder.setTextColorRes(this, R.color.colorWhite, barView);
                break;
        }
    }

    /**
     * Call order matters here. setContentView must run before initViews, because initViews looks
     * up every unit view with findViewById. That returns null when no layout holding those ids is
     * set, and the styling calls that follow would then fail.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_units);

        initViews();
    }

    /**
     * Treats the toolbar home item as a close request. finish() only schedules the activity to
     * close, so the method still falls through to super. The value super returns is passed back
     * for every item, home included.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds the views, restores each row's highlight from stored preferences, and registers click
     * listeners last. If a restore step matches no stored value, that row keeps the look the
     * layout gave it.
     */
    public void initViews() {
        fahrenheitView = findViewById(R.id.tvF);
        celsiusView = findViewById(R.id.tvC);
        kmView = findViewById(R.id.tvKm);
        miView = findViewById(R.id.tvMi);
        kphView = findViewById(R.id.tvKph);
        mphView = findViewById(R.id.tvMph);
        kmphView = findViewById(R.id.tvkmph);
        mpsView = findViewById(R.id.tvMps);
        beaufortView = findViewById(R.id.tvBeaufort);
        mBarView = findViewById(R.id.tvmBar);
        inHgView = findViewById(R.id.tvinHg);
        psiView = findViewById(R.id.tvPsi);
        barView = findViewById(R.id.tvBar);
        mmHgView = findViewById(R.id.tvmmHg);

        // Temperature restore: the stored "isFerenhit" boolean picks which of the two views is
        // highlighted. The else branch runs whenever getBoolean returns false and highlights
        // celsius.
        if (WeatherWidgetManager.getBoolean(this, "isFerenhit")) {
            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left_selected, fahrenheitView);
            UrlBuilder.setTextColorRes(this, R.color.colorBlack, fahrenheitView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right, celsiusView);
            // Sets the unselected white text through getResources().getColor rather than the
            // UrlBuilder helper used elsewhere; the color resource, R.color.colorWhite, is the
            // same.
            celsiusView.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right_selected, celsiusView);
            UrlBuilder.setTextColorRes(this, R.color.colorBlack, celsiusView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left, fahrenheitView);
            fahrenheitView.setTextColor(getResources().getColor(R.color.colorWhite));
        }

        // A true value under "isMi" highlights mi; otherwise km is highlighted. The drawables
        // match those set by the tvMi and tvKm click cases, so a restored row looks the same as
        // one just tapped.
        if (WeatherWidgetManager.getBoolean(this, "isMi")) {
            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left_selected, miView);
            UrlBuilder.setTextColorRes(this, R.color.colorBlack, miView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right, kmView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, kmView);
        } else {
            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right_selected, kmView);
            UrlBuilder.setTextColorRes(this, R.color.colorBlack, kmView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left, miView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, miView);
        }

        // Speed restore reads PrefKeys.speedKey again for each branch it tests and compares the
        // result with equals against the five literals onClick writes. The branches are mutually
        // exclusive. A stored value that matches none of them leaves all five speed views in their
        // layout styling.
        if (WeatherWidgetManager.getString(this, PrefKeys.speedKey).equals("kph")) {
            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left_selected, kphView);
            UrlBuilder.setTextColorRes(this, R.color.colorBlack, kphView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, mphView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, mphView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, kmphView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, kmphView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, mpsView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, mpsView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right, beaufortView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, beaufortView);
            //kph
        } else if (WeatherWidgetManager.getString(this, PrefKeys.speedKey).equals("mph")) {
            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center_selected, mphView);
            UrlBuilder.setTextColorRes(this, R.color.colorBlack, mphView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left, kphView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, kphView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, kmphView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, kmphView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, mpsView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, mpsView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right, beaufortView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, beaufortView);
            //mph
        } else if (WeatherWidgetManager.getString(this, PrefKeys.speedKey).equals("kmph")) {
            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center_selected, kmphView);
            UrlBuilder.setTextColorRes(this, R.color.colorBlack, kmphView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left, kphView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, kphView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, mphView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, mphView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, mpsView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, mpsView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right, beaufortView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, beaufortView);
            //kmph
        } else if (WeatherWidgetManager.getString(this, PrefKeys.speedKey).equals("mps")) {
            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center_selected, mpsView);
            UrlBuilder.setTextColorRes(this, R.color.colorBlack, mpsView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left, kphView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, kphView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, mphView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, mphView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, kmphView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, kmphView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right, beaufortView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, beaufortView);
        } else if (WeatherWidgetManager.getString(this, PrefKeys.speedKey).equals("beaufort")) {
            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right_selected, beaufortView);
            UrlBuilder.setTextColorRes(this, R.color.colorBlack, beaufortView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left, kphView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, kphView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, mphView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, mphView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, kmphView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, kmphView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, mpsView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, mpsView);
            //beaufort
        }

        // Pressure restore works like speed restore, testing mBar, inHg, psi, bar and mmHg in turn
        // against PrefKeys.pressureKey. Each branch reproduces the styling of the matching click
        // case.
        if (WeatherWidgetManager.getString(this, PrefKeys.pressureKey).equals("mBar")) {
            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left_selected, mBarView);
            UrlBuilder.setTextColorRes(this, R.color.colorBlack, mBarView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, inHgView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, inHgView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, psiView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, psiView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, barView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, barView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right, mmHgView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, mmHgView);
            //mbar
        } else if (WeatherWidgetManager.getString(this, PrefKeys.pressureKey).equals("inHg")) {
            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center_selected, inHgView);
            UrlBuilder.setTextColorRes(this, R.color.colorBlack, inHgView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left, mBarView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, mBarView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, psiView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, psiView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, barView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, barView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right, mmHgView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, mmHgView);
            //inhg
        } else if (WeatherWidgetManager.getString(this, PrefKeys.pressureKey).equals("psi")) {
            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center_selected, psiView);
            UrlBuilder.setTextColorRes(this, R.color.colorBlack, psiView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left, mBarView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, mBarView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, inHgView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, inHgView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, barView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, barView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right, mmHgView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, mmHgView);
            //psi
        } else if (WeatherWidgetManager.getString(this, PrefKeys.pressureKey).equals("bar")) {
            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center_selected, barView);
            UrlBuilder.setTextColorRes(this, R.color.colorBlack, barView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left, mBarView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, mBarView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, inHgView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, inHgView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, psiView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, psiView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right, mmHgView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, mmHgView);
            //bar
        } else if (WeatherWidgetManager.getString(this, PrefKeys.pressureKey).equals("mmHg")) {
            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_right_selected, mmHgView);
            UrlBuilder.setTextColorRes(this, R.color.colorBlack, mmHgView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_left, mBarView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, mBarView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, inHgView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, inHgView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, psiView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, psiView);

            UrlBuilder.setBackgroundRes(this, R.drawable.bg_unit_center, barView);
            UrlBuilder.setTextColorRes(this, R.color.colorWhite, barView);
            //mmhg
        }

        // Listeners are attached only after all four rows are restored, so onClick never runs
        // against a half-styled screen. Every registration routes to the single onClick above.
        fahrenheitView.setOnClickListener(this);
        celsiusView.setOnClickListener(this);
        kmView.setOnClickListener(this);
        miView.setOnClickListener(this);
        kphView.setOnClickListener(this);
        mphView.setOnClickListener(this);
        kmphView.setOnClickListener(this);
        mpsView.setOnClickListener(this);
        beaufortView.setOnClickListener(this);
        mBarView.setOnClickListener(this);
        inHgView.setOnClickListener(this);
        psiView.setOnClickListener(this);
        barView.setOnClickListener(this);
        mmHgView.setOnClickListener(this);
    }
}
