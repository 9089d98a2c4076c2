/*
 * Robolectric tests for the widget configuration screen, each opening it for widget 7 as a widget
 * host would. Settings are put into WidgetSettingsStore before opening, so the screen's first
 * state can be checked, and after each click the store is read back, because every control is
 * expected to save at once rather than on the save button. answerDialog clicks a button of the
 * newest dialog and runs the main looper, so whatever that button sets off, such as a follow-up
 * dialog, has happened before the assertions.
 */
package se.garlania.app.smhi_weather_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import app.http.ThemeMode;
import app.http.WidgetSettingsStore;

import com.google.android.material.slider.Slider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import se.garlania.app.smhi_weather_app.model.Location;
import se.garlania.mobile.android.R;

@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetConfigureActivityTest {
    private static final int WIDGET = 7;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Fixture place for tests that need a stored location; the same values as in the search tests.
     */
    private final Location oland = new Location(2686469, "Öland", 26000, 16.66667, 56.66667, new String[] {"ISL"},
            "Borgholm", "Kalmar län", "Sverige", "Köping");

    /** Opens the screen as the widget host does, for the given widget id. */
    private WeatherWidgetConfigureActivity open() {
        Intent intent = new Intent(app, WeatherWidgetConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, WIDGET);
        return Robolectric.buildActivity(WeatherWidgetConfigureActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a button of the dialog on top and lets its handler run. */
    private static void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheStoredSettingsAndPlace() {
        WidgetSettingsStore.saveTransparency(app, WIDGET, 30f);
        WidgetSettingsStore.saveTheme(app, WIDGET, ThemeMode.DARK);
        WidgetSettingsStore.saveLocation(app, WIDGET, oland);
        WeatherWidgetConfigureActivity activity = open();

        // No GPS setting is stored in this test, and the switch is expected off.
        assertFalse(((SwitchCompat) activity.findViewById(R.id.location_switch)).isChecked());
        // The slider shows opacity, the complement of the stored transparency: 30 saved gives 70
        // shown.
        assertEquals(70f, ((Slider) activity.findViewById(R.id.opacity_slider)).getValue(), 0f);
        assertTrue(((RadioButton) activity.findViewById(R.id.theme_dark)).isChecked());
        assertEquals("Öland", text(activity, R.id.location));
        assertEquals("Ö, Borgholm", text(activity, R.id.region));
        // With GPS off, the stored place can be changed.
        assertTrue(activity.findViewById(R.id.change_location).isEnabled());
    }

    @Test
    public void themeButtonsSaveTheirTheme() {
        WeatherWidgetConfigureActivity activity = open();
        // Each click is read back at once, and each new theme differs from the one before, so a
        // value left over from an earlier click would fail.
        activity.findViewById(R.id.theme_dark).performClick();
        assertEquals(ThemeMode.DARK, WidgetSettingsStore.loadTheme(app, WIDGET));
        activity.findViewById(R.id.theme_system).performClick();
        assertEquals(ThemeMode.SYSTEM, WidgetSettingsStore.loadTheme(app, WIDGET));
        activity.findViewById(R.id.theme_light).performClick();
        assertEquals(ThemeMode.LIGHT, WidgetSettingsStore.loadTheme(app, WIDGET));
    }

    @Test
    public void movingTheSliderSavesTheTransparency() {
        Slider slider = open().findViewById(R.id.opacity_slider);
        // One timestamp serves as both the down time and the event time of the synthetic touches.
        long now = SystemClock.uptimeMillis();
        // A touch at the left end of the track is no opacity, so the widget is fully transparent.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, slider.getHeight() / 2f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, slider.getHeight() / 2f, 0));
        assertEquals(0f, slider.getValue(), 0f);
        // Opacity 0 is stored as transparency 100 - 0 = 100.
        assertEquals(100f, WidgetSettingsStore.loadTransparency(app, WIDGET), 0f);
    }

    @Test
    public void switchingGpsOffSavesAtOnceAndShowsThePlace() {
        WidgetSettingsStore.saveGpsSetting(app, WIDGET, true);
        WidgetSettingsStore.saveLocation(app, WIDGET, oland);
        WeatherWidgetConfigureActivity activity = open();
        // With GPS on, the stored Öland is not shown: the place line is empty, the region shows
        // the GPS text and changing the place is disabled.
        assertEquals("", text(activity, R.id.location));
        assertEquals(app.getString(R.string.no_location_gps), text(activity, R.id.region));
        assertFalse(activity.findViewById(R.id.change_location).isEnabled());

        // Switching off needs no dialog; the setting is saved and the stored place comes back.
        activity.findViewById(R.id.location_switch).performClick();
        assertFalse(WidgetSettingsStore.loadGpsSetting(app, WIDGET));
        assertEquals("Öland", text(activity, R.id.location));
        assertTrue(activity.findViewById(R.id.change_location).isEnabled());
    }

    @Test
    public void agreeingToGpsSavesItAndAsksForBackgroundLocation() {
        // Fine location is granted up front; agreeing in the first dialog is then expected to save
        // GPS and open a second dialog about background location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WeatherWidgetConfigureActivity activity = open();
        activity.findViewById(R.id.location_switch).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);

        assertTrue(WidgetSettingsStore.loadGpsSetting(app, WIDGET));
        assertEquals(app.getString(R.string.no_location_gps), text(activity, R.id.region));
        // The newest dialog is now the second one, recognised by its message text.
        assertEquals(app.getString(R.string.background_location_dialog_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void disagreeingTurnsTheSwitchBackAndSavesNothing() {
        WeatherWidgetConfigureActivity activity = open();
        SwitchCompat gps = activity.findViewById(R.id.location_switch);
        gps.performClick();
        // Declining must undo the switch click and save nothing; with no stored place the place
        // line shows the no-location text.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);

        assertFalse(gps.isChecked());
        assertFalse(WidgetSettingsStore.loadGpsSetting(app, WIDGET));
        assertEquals(app.getString(R.string.no_location), text(activity, R.id.location));
    }

    @Test
    public void changeLocationOpensTheSearchForThisWidget() {
        WeatherWidgetConfigureActivity activity = open();
        // Expected to start SearchLocationActivity with this widget's id, so the search saves for
        // the same widget.
        activity.findViewById(R.id.change_location).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchLocationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(WIDGET, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void saveUpdatesTheWidgetsOwnProviderAndReturnsOk() {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, WeatherWidgetL2.class);
        // Widget 7 is bound to the WeatherWidgetL2 provider, so the update broadcast must name
        // that provider as its component.
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(WIDGET, info);
        WeatherWidgetConfigureActivity activity = open();
        ((Button) activity.findViewById(R.id.save_button)).performClick();

        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent is taken as the update.
        Intent update = broadcasts.get(broadcasts.size() - 1);
        assertEquals("se.garlania.app.smhi_weather_app.SMHI_UPDATE", update.getAction());
        assertEquals(info.provider, update.getComponent());
        assertEquals(WIDGET, update.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(WIDGET, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAWidgetIdItFinishesCanceled() {
        // No widget id in the intent: the screen is expected to finish at once with
        // RESULT_CANCELED.
        WeatherWidgetConfigureActivity activity =
                Robolectric.buildActivity(WeatherWidgetConfigureActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
