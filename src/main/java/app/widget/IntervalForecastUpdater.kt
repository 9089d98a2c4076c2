/*
 * Shared update flow for widgets whose stored forecast is an array of intervals; subclasses supply
 * parsing, fetching, storing, the id lookup and drawing. The JSON stored under "forecast" is read
 * both for the loader's previous id and for REDRAW. Location checks run before the coroutine
 * starts, so no fetch begins without a location. Inside the coroutine a fresh forecast is saved
 * before drawing, and nothing reaches the widget until the final updateAppWidget.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import android.widget.RemoteViews
import app.analytics.Analytics
import app.forecast.Cacheable
import app.forecast.WarningType
import app.http.UpdateType
import app.http.WidgetSettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.garlania.app.smhi_weather_app.model.Location

/**
 * The flow of ShortTermRenderer.updateShortTermForecast for the interval widgets (hourly and
 * daily): loader, location checks, fetch (or the stored forecast on REDRAW), save when fresh,
 * drawing, theme, buttons. Subclasses fetch, store and draw their own forecast kind.
 */
abstract class IntervalForecastUpdater<T : Cacheable> : WidgetUpdater() {

    /**
     * Parses the JSON stored under "forecast", both for the previous forecast and for REDRAW.
     */
    protected abstract fun decode(json: String): Array<T>

    /**
     * A null result ends in the no-forecast state.
     */
    protected abstract suspend fun fetch(context: Context, widgetId: Int, geonameId: Int): Array<T>?

    protected abstract suspend fun fetchGps(context: Context, widgetId: Int, latitude: Double, longitude: Double): Array<T>?

    protected abstract fun save(context: Context, widgetId: Int, forecast: Array<T>)

    protected abstract fun geonameId(interval: T): Int

    /**
     * Draws the warning icon, the header and the rows of one interval, and returns the warning
     * level drawn.
     */
    protected abstract suspend fun draw(view: RemoteViews, context: Context, interval: T, widgetId: Int): WarningType

    /**
     * REDRAW only re-reads the stored JSON without any network call, and gives null when nothing
     * is stored. Otherwise a selected location wins over GPS.
     */
    private suspend fun fetchForecasts(
        context: Context,
        widgetId: Int,
        selectedLocation: Location?,
        gpsLocation: android.location.Location?,
        updateType: UpdateType
    ): Array<T>? =
        if (updateType == UpdateType.REDRAW) {
            // With nothing stored this gives null, which leads to showNoForecast.
            WidgetSettingsStore.readValue(context, widgetId, "forecast")?.let { decode(it) }
        } else if (selectedLocation != null) {
            fetch(context, widgetId, selectedLocation.geonameid)
        } else {
            // The !! holds here: update already returned when GPS is on without a fix, and when
            // GPS is off with no selected place.
            fetchGps(context, widgetId, gpsLocation!!.latitude, gpsLocation.longitude)
        }

    protected fun update(
        scope: CoroutineScope,
        context: Context,
        appWidgetManager: AppWidgetManager,
        selectedLocation: Location?,
        gpsLocation: android.location.Location?,
        gpsEnabled: Boolean,
        appWidgetId: Int,
        layout: Int,
        loader: Int,
        widgetClass: Class<*>,
        updateType: UpdateType
    ) {
        // The previous forecast is read first so updateLoader gets the id of the first stored
        // interval, or null when nothing is stored.
        val prevForecast = WidgetSettingsStore.readValue(context, appWidgetId, "forecast")?.let { decode(it) }
        updateLoader(context, appWidgetManager, loader, prevForecast?.get(0)?.let { geonameId(it) }, appWidgetId)

        if (!gpsEnabled && selectedLocation == null) {
            Log.e("SMHI", "Could not get a fixed location.")
            Analytics.get(context).log("Could not get a fixed location.")
            return
        }
        // With GPS on, a missing fix shows the no-GPS state even when a place is selected.
        if (gpsEnabled && gpsLocation == null) {
            Log.e("SMHI", "Could not get a GPS location.")
            Analytics.get(context).log("Could not get a GPS location.")
            WidgetRenderer.showNoGpsLocation(context, appWidgetManager, appWidgetId)
            return
        }

        scope.launch {
            var forecast = fetchForecasts(context, appWidgetId, selectedLocation, gpsLocation, updateType)
            // A forecast for another place than the chosen one is dropped
            if (!gpsEnabled && forecast?.get(0)?.let { geonameId(it) } != selectedLocation?.geonameid) {
                WidgetSettingsStore.clearForecast(context, appWidgetId)
                forecast = null
            }

            val view = RemoteViews(context.packageName, layout)
            setupConfigureButton(context, view, appWidgetId)

            if (forecast == null) {
                WidgetRenderer.showNoForecast(context, appWidgetManager, appWidgetId, widgetClass)
                return@launch
            }

            // The first interval's fromCache decides for the whole array. Fresh data replaces the
            // stored forecast and clears the stored warnings before drawing.
            if (!forecast[0].fromCache) {
                save(context, appWidgetId, forecast)
                WidgetSettingsStore.clearWarnings(context, appWidgetId)
            }

            // getUpdateMode gives the index of the interval to draw; it must lie within the array.
            val interval = forecast[getUpdateMode(context, appWidgetId, updateType)]
            val widgetWarnings = draw(view, context, interval, appWidgetId)
            // Theme colours are applied after draw, with the warning level that draw returned.
            WidgetThemer.applyThemeColors(context, view, appWidgetId, emptyList(), widgetWarnings)
            setupWidgetClick(context, view, appWidgetId, geonameId(interval))
            appWidgetManager.updateAppWidget(appWidgetId, view)
        }
    }
}
