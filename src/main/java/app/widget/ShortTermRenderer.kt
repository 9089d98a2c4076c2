/*
 * Renders the short-term forecast widget. It first reads the stored forecast to drive the loader
 * and stops early when there is no usable location. Then, in a coroutine, it fetches or re-reads
 * the forecast and fills a RemoteViews. A fresh forecast is stored and its stored warnings are
 * cleared before mostSevereWarningLevel runs. The header takes the first time step, the rest go to
 * numbered slots, and the finished view is pushed last.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import android.widget.RemoteViews
import app.analytics.Analytics
import app.forecast.ShortTerm
import app.http.HttpClient
import app.http.UpdateType
import app.http.WidgetSettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import se.garlania.app.smhi_weather_app.model.Location

class ShortTermRenderer : WidgetUpdater() {

    /**
     * A selected location wins over GPS even when GPS is enabled. The GPS branch relies on the
     * guards in updateShortTermForecast, which return early whenever this branch would be reached
     * with a null gpsLocation.
     */
    private suspend fun fetchForecasts(
        context: Context,
        widgetId: Int,
        selectedLocation: Location?,
        gpsLocation: android.location.Location?,
        updateType: UpdateType
    ): Array<ShortTerm>? =
        if (updateType == UpdateType.REDRAW) {
            WidgetSettingsStore.readValue(context, widgetId, "forecast")
                ?.let { json ->
                    Json.decodeFromString<Array<ShortTerm>>(json)
                }
        } else if (selectedLocation != null) {
            HttpClient().shortTermGeonameId(context, widgetId, selectedLocation.geonameid)
        } else {
            val client = HttpClient()
            client.shortTermGps(
                context, widgetId,
                gpsLocation!!.latitude, gpsLocation.longitude
            )
        }

    fun updateShortTermForecast(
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
        // This is read before any fetch, so updateLoader gets the geonameId of the previously
        // stored forecast, or null when none is stored.
        val prevForecast =
            WidgetSettingsStore.readValue(context, appWidgetId, "forecast")
                ?.let { json ->
                    Json.decodeFromString<Array<ShortTerm>>(json)
                }

        updateLoader(
            context,
            appWidgetManager,
            loader,
            prevForecast?.get(0)?.geonameId,
            appWidgetId
        )

        if (!gpsEnabled && selectedLocation == null) {
            Log.e("SMHI", "Could not get a fixed location.")
            Analytics.get(context).log("Could not get a fixed location.")
            return
        }
        if (gpsEnabled && gpsLocation == null) {
            Log.e("SMHI", "Could not get a GPS location.")
            Analytics.get(context).log("Could not get a GPS location.")
            WidgetRenderer.showNoGpsLocation(context, appWidgetManager, appWidgetId)
            return
        }

        scope.launch {
            var forecast = fetchForecasts(
                context,
                appWidgetId,
                selectedLocation,
                gpsLocation,
                updateType
            )
            // A forecast for another place than the chosen one is dropped
            if (!gpsEnabled && forecast?.get(0)?.geonameId != selectedLocation?.geonameid) {
                // This also catches a null forecast in fixed-location mode, because null never
                // equals the selected geonameid, and it drops the stored forecast for this widget.
                WidgetSettingsStore.clearForecast(context, appWidgetId)
                forecast = null
            }

            val view = RemoteViews(context.packageName, layout)
            setupConfigureButton(context, view, appWidgetId)

            if (forecast == null) {
                WidgetRenderer.showNoForecast(context, appWidgetManager, appWidgetId, widgetClass)
                return@launch
            }

            // Only the first entry's fromCache flag is checked, and it decides for the whole
            // array.
            if (!forecast[0].fromCache) {
                WidgetSettingsStore.saveShortTermForecast(context, appWidgetId, forecast)
                WidgetSettingsStore.clearWarnings(context, appWidgetId)
            }

            // The update mode is used directly as an index into the forecast array, so it has to
            // lie within the array's bounds.
            val updateMode = getUpdateMode(context, appWidgetId, updateType)
            val timestep = forecast[updateMode]

            val widgetWarnings =
                mostSevereWarningLevel(view, context, timestep.sweden, timestep.geonameId, appWidgetId)
            renderHeader(
                view,
                context,
                timestep.name,
                timestep.maxTemp,
                timestep.minTemp,
                timestep.sunrise,
                timestep.sunset,
                timestep.polarLabel,
                timestep.timeSerie[0],
                appWidgetId
            )

            val theme = WidgetSettingsStore.loadTheme(context, appWidgetId)
            // The first time step already went to the header, so the remaining steps start at slot
            // 1. With five entries, slots 1 to 4 are rendered.
            timestep.timeSerie
                .drop(1)
                .mapIndexed { index, data ->
                    renderTimestep(view, context, data, theme, index + 1)
                }

            WidgetThemer.applyThemeColors(context, view, appWidgetId, emptyList(), widgetWarnings)
            setupWidgetClick(context, view, appWidgetId, timestep.geonameId)
            // Pushing the view comes last, so the widget only receives the fully built update.
            appWidgetManager.updateAppWidget(appWidgetId, view)
        }
    }
}
