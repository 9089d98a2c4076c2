/*
 * Exercises the widgets end to end, as the host drives them. Each test places a widget, saves a
 * searched place or GPS mode in the settings store, sends a broadcast through send, then waits
 * with drawn for the rendered view and compares it with the forecast the widget stored, read back
 * through stored. Direct calls check the renderer, updater and themer alone where timing or the
 * system version must be controlled.
 */
package app.widget

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.forecast.ShortTermTimeserie
import app.forecast.WeatherSymbols
import app.http.HttpClient
import app.http.ThemeMode
import app.http.UpdateType
import app.http.Backend
import app.http.WidgetSettingsStore
import kotlinx.coroutines.test.runTest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import se.garlania.app.smhi_weather_app.WeatherWidgetL1
import se.garlania.app.smhi_weather_app.WeatherWidgetL2
import se.garlania.app.smhi_weather_app.WeatherWidgetL3
import se.garlania.app.smhi_weather_app.WeatherWidgetM2
import se.garlania.app.smhi_weather_app.WeatherWidgetS1
import se.garlania.mobile.android.R
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/** The widgets as the host drives them: placed, configured, sent their broadcasts, then read back as views. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))
    @get:Rule
    val backend = Backend()
    /**
     * The custom broadcast action that makes a provider fetch and draw a widget.
     */
    private val update = "se.garlania.app.smhi_weather_app.SMHI_UPDATE"

    /** A widget the host has placed, with the place the configuration screen saves for it. */
    private fun widget(provider: Class<out AppWidgetProvider>, loader: Int, place: String? = null): Int {
        // Placing the widget makes the host send its first update.
        val id = widgets.createWidget(provider, loader)
        // The first search hit is saved as the widget's place; with no place given, the widget
        // stays unconfigured.
        place?.let { WidgetSettingsStore.saveLocation(context, id, HttpClient().searchLocations(it)[0]) }
        return id
    }

    /**
     * Looks views up by resource name through the updater's resolver; gives null when the view or
     * its text is missing.
     */
    private fun View.text(name: String) = findViewById<TextView>(WidgetUpdater().resourceIdOrDefault(context, name))?.text?.toString()

    /**
     * Checks for the string among all texts, so a button label also matches.
     */
    private fun shows(text: Int): (View) -> Boolean = { context.getString(text) in it.texts() }

    /** A value of the forecast the widget stored, by its path in the JSON, e.g. (0, "timeSerie", 1, "time"). */
    private fun stored(id: Int, vararg path: Any): String =
        path.fold(Json.parseToJsonElement(WidgetSettingsStore.readValue(context, id, "forecast")!!)) { json, key ->
            if (key is Int) json.jsonArray[key] else json.jsonObject.getValue(key as String)
        }.jsonPrimitive.content

    @Test
    fun shortTermWidgetShowsPlaceCurrentTemperatureAndFourTimesteps() {
        val id = widget(WeatherWidgetL1::class.java, R.layout.weather_widget_l1_loader, "Stockholm")
        widgets.send(context, WeatherWidgetL1::class.java, update, id)
        // Waiting on the place name ensures the forecast fetched for this widget is drawn before
        // comparing values.
        val view = widgets.drawn(id) { it.text("location_text") == "Stockholm" }
        // The current temperature comes from step 0 of the first stored entry, and timesteps 1 to
        // 4 from steps 1 to 4.
        assertEquals(stored(id, 0, "timeSerie", 0, "temp"), view.text("current_temperature"))
        assertEquals((1..4).map { stored(id, 0, "timeSerie", it, "time") }, (1..4).map { view.text("timestep${it}_time") })
        assertEquals((1..4).map { stored(id, 0, "timeSerie", it, "temp") }, (1..4).map { view.text("timestep${it}_temp") })
        val symbol = view.findViewById<ImageView>(R.id.current_symbol)
        // The symbol's content description is the name indexed by the step's Wsymb2 code.
        assertEquals(WeatherSymbols.getSymbolNames()[stored(id, 0, "timeSerie", 0, "Wsymb2").toInt()], symbol.contentDescription)
        assertTrue(symbol.drawable != null)
    }

    @Test
    fun largeShortTermWidgetFillsAllFiveTimesteps() {
        val id = widget(WeatherWidgetL3::class.java, R.layout.weather_widget_l3_loader, "Malmö")
        widgets.send(context, WeatherWidgetL3::class.java, update, id)
        // Any time in the first timestep means the forecast has been drawn.
        val view = widgets.drawn(id) { !it.text("timestep1_time").isNullOrEmpty() }
        assertEquals((1..5).map { stored(id, 0, "timeSerie", it, "time") }, (1..5).map { view.text("timestep${it}_time") })
        assertEquals((1..5).map { stored(id, 0, "timeSerie", it, "temp") }, (1..5).map { view.text("timestep${it}_temp") })
    }

    @Test
    fun hourlyWidgetShowsFourHours() {
        val id = widget(WeatherWidgetM2::class.java, R.layout.weather_widget_m2_loader, "Uppsala")
        widgets.send(context, WeatherWidgetM2::class.java, update, id)
        val view = widgets.drawn(id) { it.text("place_name") == "Uppsala" }
        // Labels hour1 to hour4 show interval steps 0 to 3, one lower than the label.
        assertEquals((0..3).map { stored(id, 0, "intervalSerie", it, "time") }, (1..4).map { view.text("hour${it}_time") })
        assertEquals((0..3).map { stored(id, 0, "intervalSerie", it, "temp") }, (1..4).map { view.text("hour${it}_temp") })
    }

    @Test
    fun dailyWidgetShowsThreeDays() {
        val id = widget(WeatherWidgetL2::class.java, R.layout.weather_widget_l2_loader, "Luleå")
        widgets.send(context, WeatherWidgetL2::class.java, update, id)
        val view = widgets.drawn(id) { it.text("location_text") == "Luleå" }
        // Day names are the short Swedish weekday names for today and the next two days, whatever
        // the test locale.
        val weekdays = (0L..2L).map { LocalDate.now().plusDays(it).dayOfWeek.getDisplayName(TextStyle.SHORT, Locale("sv", "SE")) }
        assertEquals(weekdays, (1..3).map { view.text("day${it}_name") })
        // Each day's low and high are compared together, in the same order on both sides.
        assertEquals((0..2).map { stored(id, 0, "intervalSerie", it, "min") + " " + stored(id, 0, "intervalSerie", it, "max") },
            (1..3).map { view.text("day${it}_low_temp") + " " + view.text("day${it}_high_temp") })
    }

    @Test
    fun widgetWithoutPlaceAsksToBeConfigured() {
        // Placing the widget is enough: the host's update draws it.
        val id = widget(WeatherWidgetL1::class.java, R.layout.weather_widget_l1_loader)
        // The configure button must carry a click handler, not just be shown.
        assertTrue(widgets.drawn(id, shows(R.string.widget_no_location)).findViewById<View>(R.id.open_configuration_button).hasOnClickListeners())
    }

    @Test
    fun backendDownWithNothingStoredShowsNoForecastWithRetry() = runTest {
        val id = widget(WeatherWidgetL1::class.java, R.layout.weather_widget_l1_loader, "Stockholm")
        // The server stops before anything is fetched, so no stored copy exists.
        backend.server.stop(0)
        // The provider's own scope waits out the retries in real time; this scope skips the delays.
        ShortTermRenderer().updateShortTermForecast(
            this, context, AppWidgetManager.getInstance(context), WidgetSettingsStore.loadLocation(context, id), null, false,
            id, R.layout.weather_widget_l1, R.layout.weather_widget_l1_loader, WeatherWidgetL1::class.java, UpdateType.RELOAD
        )
        // Runs the retries on virtual time, so the failure state is drawn without real waiting.
        testScheduler.advanceUntilIdle()
        // With nothing to fall back on, the reload button must be wired.
        assertTrue(widgets.drawn(id, shows(R.string.widget_no_forecast)).findViewById<View>(R.id.reload_button).hasOnClickListeners())
    }

    @Test
    fun gpsModeWithAFixShowsTheNearestPlace() {
        val id = widget(WeatherWidgetL1::class.java, R.layout.weather_widget_l1_loader)
        WidgetSettingsStore.saveGpsSetting(context, id, true)
        shadowOf(context as Application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION)
        val locations = shadowOf(context.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // These coordinates are nearest to Uppsala among the server's places.
        locations.simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 59.8
            longitude = 17.7
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        widgets.send(context, WeatherWidgetL1::class.java, update, id)
        widgets.drawn(id) { it.text("location_text") == "Uppsala" }
    }

    @Test
    fun gpsModeWithoutAFixShowsNoGpsWithAppSettings() {
        // No permission is granted and no fix simulated, so the widget cannot locate itself.
        val id = widget(WeatherWidgetL1::class.java, R.layout.weather_widget_l1_loader)
        WidgetSettingsStore.saveGpsSetting(context, id, true)
        widgets.send(context, WeatherWidgetL1::class.java, update, id)
        assertTrue(widgets.drawn(id, shows(R.string.widget_no_gps)).findViewById<View>(R.id.app_settings_button).hasOnClickListeners())

        // Below Android 11 only the provider's cached fix is read: with none, the widget says so as well.
        val older = widget(WeatherWidgetL1::class.java, R.layout.weather_widget_l1_loader)
        WidgetSettingsStore.saveGpsSetting(context, older, true)
        // Permissions are granted and the provider enabled this time, but no fix is simulated.
        shadowOf(context as Application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val sdk = Build.VERSION.SDK_INT
        // API level is forced to Q, 29, and restored in finally so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
        try {
            widgets.send(context, WeatherWidgetL1::class.java, update, older)
            widgets.drawn(older, shows(R.string.widget_no_gps))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun dataSaverOnAMeteredNetworkShowsItsState() {
        val id = widget(WeatherWidgetL1::class.java, R.layout.weather_widget_l1_loader, "Stockholm")
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        // An active, connected mobile network.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        // Background data restricted, as data saver does.
        connectivity.setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED)
        widgets.send(context, WeatherWidgetL1::class.java, update, id)
        // The data saver state must carry a button to its settings.
        assertTrue(widgets.drawn(id, shows(R.string.widget_data_saver)).findViewById<View>(R.id.data_saver_settings_button).hasOnClickListeners())
    }

    @Test
    fun redrawShowsTheStoredNextHourWithTheBackendStopped() {
        val id = widget(WeatherWidgetL1::class.java, R.layout.weather_widget_l1_loader, "Oslo")
        widgets.send(context, WeatherWidgetL1::class.java, update, id)
        widgets.drawn(id) { it.text("location_text") == "Oslo" }
        // From here on only the stored forecast can be drawn.
        backend.server.stop(0)
        widgets.send(context, WeatherWidgetL1::class.java, "se.garlania.app.smhi_weather_app.SMHI_REDRAW", id)
        // REDRAW takes the stored forecast that starts an hour later.
        val view = widgets.drawn(id) { it.text("timestep1_time") == stored(id, 1, "timeSerie", 1, "time") }
        // The current temperature comes from step 0 of that later entry, and timestep1 from its
        // step 1.
        assertEquals(stored(id, 1, "timeSerie", 0, "temp"), view.text("current_temperature"))
    }

    @Test
    fun warningIconShowsForAPlaceInSwedenOnly() {
        val sweden = widget(WeatherWidgetS1::class.java, R.layout.weather_widget_s1_loader, "Göteborg")
        val norway = widget(WeatherWidgetS1::class.java, R.layout.weather_widget_s1_loader, "Oslo")
        widgets.send(context, WeatherWidgetS1::class.java, update, sweden)
        widgets.send(context, WeatherWidgetS1::class.java, update, norway)
        val icon = widgets.drawn(sweden) { it.text("place_name") == "Göteborg" }.findViewById<ImageView>(R.id.warning_icon)
        assertEquals(View.VISIBLE, icon.visibility)
        // The described warning level is orange for the Göteborg place.
        assertEquals(context.getString(R.string.orange), icon.contentDescription)
        // Oslo is outside Sweden, so the warning icon is hidden rather than left blank.
        assertEquals(View.GONE, widgets.drawn(norway) { it.text("place_name") == "Oslo" }.findViewById<View>(R.id.warning_icon).visibility)
    }

    @Test
    fun deletingAWidgetClearsItsSettings() {
        // Every kind of setting is stored first, so each one's removal is checked.
        val id = widget(WeatherWidgetL1::class.java, R.layout.weather_widget_l1_loader, "Stockholm")
        WidgetSettingsStore.saveGpsSetting(context, id, true)
        WidgetSettingsStore.saveTheme(context, id, ThemeMode.DARK)
        WidgetSettingsStore.saveTransparency(context, id, 40f)
        WidgetSettingsStore.saveForecastFetchTime(context, id)
        widgets.send(context, WeatherWidgetL1::class.java, AppWidgetManager.ACTION_APPWIDGET_DELETED, id)
        // Runs what the delete handling posted to the main looper before the store is read.
        ShadowLooper.idleMainLooper()
        assertNull(WidgetSettingsStore.loadLocation(context, id))
        assertFalse(WidgetSettingsStore.loadGpsSetting(context, id))
        assertNull(WidgetSettingsStore.readValue(context, id, "theme"))
        assertNull(WidgetSettingsStore.readValue(context, id, "transparency"))
        assertNull(WidgetSettingsStore.getForecastFetchTime(context, id))
    }

    @Test
    fun updateModeTakesTheNextHourOnRedrawOrInANewHour() {
        val updater = WidgetUpdater()
        // With no fetch time stored, both update types give mode 1.
        assertEquals(1, updater.getUpdateMode(context, 5, UpdateType.REDRAW))
        assertEquals(1, updater.getUpdateMode(context, 5, UpdateType.RELOAD))
        WidgetSettingsStore.saveForecastFetchTime(context, 5)
        // A fetch in this same clock hour gives 0 for a reload.
        assertEquals(0, updater.getUpdateMode(context, 5, UpdateType.RELOAD))
        // Exactly 3,600,000 ms earlier always falls in the previous clock hour, so the mode is 1.
        WidgetSettingsStore.putValue(context, 5, "forecastFetchTime", (System.currentTimeMillis() - 3600000).toString())
        assertEquals(1, updater.getUpdateMode(context, 5, UpdateType.RELOAD))
        // The same clock hour a day earlier is a new hour too.
        WidgetSettingsStore.putValue(context, 5, "forecastFetchTime", (System.currentTimeMillis() - 24 * 3600000).toString())
        assertEquals(1, updater.getUpdateMode(context, 5, UpdateType.RELOAD))
    }

    @Test
    fun precipitationUnderHalfAHundredthCountsAsNone() {
        // A single decoded timestep in which only tp varies.
        fun step(tp: Double) = Json.decodeFromString(ShortTermTimeserie.Serializer.INSTANCE,
            """{"time":"10:00","timeOfDay":"day","temp":5,"Wsymb2":3,"gust":4,"tp":$tp,"wd":90,"ws":2,"feels":3}""")
        val r = RemoteViews(context.packageName, R.layout.weather_widget_l1)
        // Only the step below 0.005 returns its precipitation view's id; the 0.005 step returns
        // null.
        assertEquals(R.id.timestep1_precip, WidgetUpdater().renderTimestep(r, context, step(0.004), ThemeMode.LIGHT, 1))
        assertNull(WidgetUpdater().renderTimestep(r, context, step(0.005), ThemeMode.LIGHT, 2))
        // Applying the RemoteViews to a real view tree lets the texts and colours be read.
        val view = r.apply(context, FrameLayout(context))
        // The amount is still shown, written with a decimal comma.
        assertEquals("0,004 mm", view.text("timestep1_precip"))
        // The below-threshold amount takes the secondary text colour, the other the primary one.
        assertEquals(context.getColor(R.color.secondary_text_color), view.findViewById<TextView>(R.id.timestep1_precip).currentTextColor)
        assertEquals(context.getColor(R.color.primary_text_color), view.findViewById<TextView>(R.id.timestep2_precip).currentTextColor)
    }

    @Test
    fun backgroundFollowsSystemNightModeWithTheStoredTransparency() {
        // Widget id 3 is never placed; the store keys settings by id alone.
        WidgetSettingsStore.saveTheme(context, 3, ThemeMode.DARK)
        WidgetSettingsStore.saveTransparency(context, 3, 50f)
        fun background(): Int {
            val r = RemoteViews(context.packageName, R.layout.weather_widget_s1)
            WidgetThemer.applyThemeColors(context, r, 3, emptyList(), null)
            return (r.apply(context, FrameLayout(context)).background as ColorDrawable).color
        }
        // From API 29 the system night mode decides, not the stored theme.
        assertEquals(ColorUtils.setAlphaComponent(context.getColor(R.color.zenith), 127), background())
        // Switching the night qualifier changes the colour to nadir with the same alpha.
        RuntimeEnvironment.setQualifiers("+night")
        assertEquals(ColorUtils.setAlphaComponent(context.getColor(R.color.nadir), 127), background())
    }

    @Test
    fun unlockRedrawsOnlyWithoutAFetchInTheLastMinute() {
        val id = widget(WeatherWidgetL1::class.java, R.layout.weather_widget_l1_loader)
        // A fetch just now, so an unlock within the minute must not redraw.
        WidgetSettingsStore.saveForecastFetchTime(context, id)
        // Placing the widget drew its no-location state; show the loader again to see whether unlocking redraws.
        // That state is drawn at once, in onReceive, so no other broadcast can come in between.
        AppWidgetManager.getInstance(context).updateAppWidget(id, RemoteViews(context.packageName, R.layout.weather_widget_l1_loader))
        widgets.send(context, WeatherWidgetL1::class.java, Intent.ACTION_USER_PRESENT, id)
        // The view is read at once, without drawn, because the no-location state would be drawn
        // synchronously in onReceive.
        assertFalse(shows(R.string.widget_no_location)(widgets.getViewFor(id)))
        // 61000 ms is just over a minute, so this unlock redraws, and with no place saved it shows
        // no-location.
        WidgetSettingsStore.putValue(context, id, "forecastFetchTime", (System.currentTimeMillis() - 61000).toString())
        widgets.send(context, WeatherWidgetL1::class.java, Intent.ACTION_USER_PRESENT, id)
        assertTrue(shows(R.string.widget_no_location)(widgets.getViewFor(id)))
    }
}
