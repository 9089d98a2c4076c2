/*
 * Lets the user set up one home-screen weather widget: device location or a saved place,
 * background opacity, and theme. onCreate reads the widget id from the launching intent, loads the
 * stored settings into the views, then attaches the listeners. Each listener writes its change
 * straight to WidgetSettingsStore under that id, so the save button has nothing left to store.
 * Turning location on goes through a consent dialog and then the runtime permission requests.
 * Saving broadcasts an update to the widget's own provider and returns RESULT_OK with the id.
 */
package se.garlania.app.smhi_weather_app;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import widget.OpacityChangeListener;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.http.ThemeMode;
import app.http.WidgetSettingsStore;

import databinding.WeatherWidgetConfigureBinding;

import com.google.android.material.slider.Slider;

import app.forecast.LocationFormatter;

import app.widget.WeatherFormat;

import se.garlania.app.smhi_weather_app.model.Location;
import se.garlania.mobile.android.R;

/**
 * The configuration screen for the weather widgets.
 */
public final class WeatherWidgetConfigureActivity extends AppCompatActivity {

    /**
     * A shared instance of the empty nested holder; nothing in this file reads it.
     */
    public static final Companion Companion = new Companion();

    /**
     * Set in onCreate; every handler that uses the binding depends on onCreate having run first.
     */
    private WeatherWidgetConfigureBinding binding;
    /**
     * Id of the widget being configured; every store read and write is keyed by it.
     */
    private int widgetId;

    private View.OnClickListener onSaveClickListener = this::onSaveClicked;
    /**
     * One listener instance serves all three theme radio buttons and passes the clicked view to
     * onThemeSelected.
     */
    private View.OnClickListener onThemeClickListener = view -> onThemeSelected(this, view);
    /**
     * Built with this activity and added to the opacity slider in onCreate.
     */
    private Slider.OnChangeListener opacityChangeListener = new OpacityChangeListener(this);


    /**
     * Public entry that lets code outside the activity pass a slider change to applyOpacity, which
     * saves only changes the user made.
     */
    public static void notifyOpacityChanged(WeatherWidgetConfigureActivity activity, Slider slider, float value, boolean fromUser) {
        applyOpacity(activity, slider, value, fromUser);
    }

    /**
     * Builds the background-location consent dialog without showing it; agree requests the
     * permission and disagree turns the switch back off.
     */
    private AlertDialog createBackgroundLocationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.background_location_dialog_title);
        builder.setMessage(R.string.background_location_dialog_message);
        builder.setPositiveButton(R.string.background_location_dialog_agree, this::onBackgroundLocationAgree);
        builder.setNegativeButton(R.string.background_location_dialog_disagree, this::onBackgroundLocationDisagree);
        return builder.create();
    }

    private void onBackgroundLocationAgree(DialogInterface dialog, int which) {
        int buildVersion = Build.VERSION.SDK_INT;
        Log.i("SMHI", "Build version: " + buildVersion);
        // The background location permission can only be requested from Android Q (API 29) onward
        String[] permissions = buildVersion >= Build.VERSION_CODES.Q ? new String[] { ACCESS_BACKGROUND_LOCATION } : new String[] {};
        // Below API 29 the permission array is empty, so the request carries no permissions.
        ActivityCompat.requestPermissions(this, permissions, 80912907);
    }

    /**
     * Only the switch and the labels change here; nothing is written to the store.
     */
    private void onBackgroundLocationDisagree(DialogInterface dialog, int which) {
        binding.locationSwitch.setChecked(false);
        updateLocationViews();
    }

    /**
     * Shown only when the switch has just been turned on; the user's answer decides whether GPS
     * mode stays on.
     */
    private void showLocationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.location_dialog_title);
        builder.setMessage(R.string.location_dialog_message);
        builder.setPositiveButton(R.string.location_dialog_agree, this::onLocationAgree);
        builder.setNegativeButton(R.string.location_dialog_disagree, this::onLocationDisagree);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void onLocationAgree(DialogInterface dialog, int which) {
        // The switch is checked at this point, so GPS mode is stored as on before any permission
        // is asked for.
        WidgetSettingsStore.saveGpsSetting(this, widgetId, binding.locationSwitch.isChecked());
        updateLocationViews();
        int buildVersion = Build.VERSION.SDK_INT;
        Log.i("SMHI", "Build version: " + buildVersion);

        // Permissions are requested only when neither fine nor coarse location is granted; holding
        // either one skips to the background step.
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(getApplicationContext(), ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            // Runtime requests exist from API 23 onward, so below that nothing is requested. From
            // API 29 the background permission joins the same request, which uses its own request
            // code.
            if (buildVersion >= Build.VERSION_CODES.M) {
                if (buildVersion >= Build.VERSION_CODES.Q) {
                    requestPermissions(new String[] {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION}, 80912906);
                } else {
                    requestPermissions(new String[] {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, 80912908);
                }
            }
        } else {
            // When location is already granted, the background dialog appears only from API 31; on
            // older versions nothing more happens.
            if (buildVersion >= Build.VERSION_CODES.S) {
                createBackgroundLocationDialog().show();
            }
        }
    }

    private void onLocationDisagree(DialogInterface dialog, int which) {
        binding.locationSwitch.setChecked(false);
        updateLocationViews();
    }

    /**
     * Sends the update broadcast first, then sets the result and finishes, so the widget redraws
     * with settings the listeners have already saved.
     */
    private void onSaveClicked(View view) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);

        Intent updateIntent = new Intent();
        // Setting the component from the widget's provider info sends this custom action to the
        // one provider class that owns this widget id.
        updateIntent.setAction("se.garlania.app.smhi_weather_app.SMHI_UPDATE");

        AppWidgetProviderInfo widgetInfo = appWidgetManager.getAppWidgetInfo(widgetId);
        ComponentName componentName = widgetInfo.provider;
        updateIntent.setComponent(componentName);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        sendBroadcast(updateIntent);

        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Setting the result before finish gives the host RESULT_OK with the widget id in place of
        // the RESULT_CANCELED set in onCreate.
        resultValue.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        setResult(RESULT_OK, resultValue);
        finish();
    }

    /**
     * Opens the place search for this widget id; when it returns, onResume reloads the location
     * labels from the store.
     */
    private void onSearchLocationClicked(View view) {
        Intent searchIntent = new Intent(view.getContext(), SearchLocationActivity.class);
        searchIntent.putExtra("appWidgetId", widgetId);
        startActivityForResult(searchIntent, 0);
    }

    /**
     * The switch has already flipped when the click arrives. Turning it on defers the save to the
     * consent dialog; turning it off saves false at once.
     */
    private void onLocationToggleClicked(View view) {
        if (binding.locationSwitch.isChecked()) {
            showLocationDialog();
        } else {
            Context context = view.getContext();
            WidgetSettingsStore.saveGpsSetting(context, widgetId, binding.locationSwitch.isChecked());
            updateLocationViews();
        }
    }

    /**
     * The slider shows opacity but the store keeps transparency, so the value is inverted: sliding
     * to 80 saves 20. Changes made by code (fromUser false) are not saved.
     */
    private static void applyOpacity(WeatherWidgetConfigureActivity activity,
                                     Slider slider, float opacity, boolean fromUser) {
        Log.i("SMHI", "Setting opacity? " + opacity);
        if (fromUser) {
            Context context = slider.getContext();
            WidgetSettingsStore.saveTransparency(context, activity.widgetId, 100 - opacity);
        }
    }

    /**
     * Static, so it takes the activity explicitly to get the widget id; clicks from views that are
     * not radio buttons are ignored.
     */
    private static void onThemeSelected(WeatherWidgetConfigureActivity activity, View radioButton) {
        boolean isRadioButton = radioButton instanceof RadioButton;
        Log.i("SMHI", "Setting theme? " + isRadioButton);

        if (isRadioButton) {
            ThemeMode mode;
            switch (radioButton.getId()) {
                case R.id.theme_light:
                    mode = ThemeMode.LIGHT;
                    Log.i("SMHI", "Setting light theme");
                    break;
                case R.id.theme_dark:
                    mode = ThemeMode.DARK;
                    Log.i("SMHI", "Setting dark theme");
                    break;
                // Any other id, the system theme button included, falls back to SYSTEM.
                default:
                    mode = ThemeMode.SYSTEM;
                    Log.i("SMHI", "Setting system theme");
                    break;
            }
            WidgetSettingsStore.saveTheme(radioButton.getContext(), activity.widgetId, mode);
        }
    }

    /**
     * Reads the store, not the switch, so the labels show what is saved. GPS mode blanks the
     * place, shows the GPS text and disables the change-location button. Otherwise it shows the
     * saved place and its formatted region, or the no-location text.
     */
    private void updateLocationViews() {
        Context context = this;
        Location location = WidgetSettingsStore.loadLocation(context, widgetId);
        boolean isGPS = WidgetSettingsStore.loadGpsSetting(context, widgetId);

        if (isGPS) {
            ((TextView) findViewById(R.id.location)).setText("");
            ((TextView) findViewById(R.id.region)).setText(getString(R.string.no_location_gps));
        } else {
            if (location != null) {
                ((TextView) findViewById(R.id.location)).setText(location.getPlace());
                ((TextView) findViewById(R.id.region)).setText(LocationFormatter.formatName(location));
            } else {
                ((TextView) findViewById(R.id.location)).setText(getString(R.string.no_location));
                ((TextView) findViewById(R.id.region)).setText("");
            }
        }

        ((Button) findViewById(R.id.change_location)).setEnabled(!isGPS);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED);
        // Inflated and set as the content view before any binding field below is used.
        binding = WeatherWidgetConfigureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The background location hint is hidden from Android 10 (API 29) onward
            binding.backgroundLocationHint.setVisibility(View.GONE);
        }

        binding.saveButton.setOnClickListener(onSaveClickListener);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras widgetId keeps its default 0, which equals INVALID_APPWIDGET_ID, so
            // the check at the end finishes the activity.
            widgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        binding.locationSwitch.setChecked(WidgetSettingsStore.loadGpsSetting(this, widgetId));
        // A stored transparency of 30 shows as a slider value of 70; the change listener is not
        // yet attached, so nothing is saved back.
        binding.opacitySlider.setValue(100 - WidgetSettingsStore.loadTransparency(this, widgetId));
        ThemeMode theme = WidgetSettingsStore.loadTheme(this, widgetId);
        // Applies the stored theme as the night mode before the matching radio button is checked.
        WeatherFormat.setNightMode(theme);

        switch (theme) {
            case SYSTEM: binding.systemThemeButton.setChecked(true); break;
            case LIGHT: binding.lightThemeButton.setChecked(true); break;
            case DARK: binding.darkThemeButton.setChecked(true); break;
        }

        // Listeners are attached only after the initial values are in place.
        binding.locationSwitch.setOnClickListener(this::onLocationToggleClicked);
        binding.opacitySlider.addOnChangeListener(opacityChangeListener);
        binding.systemThemeButton.setOnClickListener(onThemeClickListener);
        binding.lightThemeButton.setOnClickListener(onThemeClickListener);
        binding.darkThemeButton.setOnClickListener(onThemeClickListener);
        binding.changeLocationButton.setOnClickListener(this::onSearchLocationClicked);

        // finish only marks the activity to close; onCreate has still set up all the views and
        // listeners by this point.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back, so the labels match the store, for example after
        // the search screen closes.
        updateLocationViews();
    }

    /**
     * Holds no state; its private constructor leaves the static Companion field as the only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
