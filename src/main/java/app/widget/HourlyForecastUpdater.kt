package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import android.widget.RemoteViews
import app.analytics.Analytics
import app.forecast.IntervalHours
import app.forecast.WeatherSymbols
import app.http.HttpClient
import app.http.UpdateType
import app.http.WidgetSettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import se.garlania.app.smhi_weather_app.model.Location

/**
 * Draws the hourly widget: the header and one column per hour of the interval serie.
 */
class HourlyForecastUpdater : WidgetUpdater() {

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
    ): Array<IntervalHours>? =
        if (updateType == UpdateType.REDRAW) {
            WidgetSettingsStore.readValue(context, widgetId, "forecast")
                ?.let { json ->
                    Json.decodeFromString<Array<IntervalHours>>(json)
                }
        } else if (selectedLocation != null) {
            HttpClient().hoursIntervalGeonameId(context, widgetId, selectedLocation.geonameid)
        } else {
            HttpClient().hoursIntervalGps(
                context, widgetId,
                gpsLocation!!.latitude, gpsLocation.longitude
            )
        }

    fun updateHourlyForecast(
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
        val prevForecast =
            WidgetSettingsStore.readValue(context, appWidgetId, "forecast")
                ?.let { json ->
                    Json.decodeFromString<Array<IntervalHours>>(json)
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
                WidgetSettingsStore.clearForecast(context, appWidgetId)
                forecast = null
            }

            val view = RemoteViews(context.packageName, layout)
            setupConfigureButton(context, view, appWidgetId)

            if (forecast == null) {
                WidgetRenderer.showNoForecast(context, appWidgetManager, appWidgetId, widgetClass)
                return@launch
            }

            if (!forecast[0].fromCache) {
                WidgetSettingsStore.saveForecastGroups(context, appWidgetId, forecast)
                WidgetSettingsStore.clearWarnings(context, appWidgetId)
            }

            val updateMode = getUpdateMode(context, appWidgetId, updateType)
            val interval = forecast[updateMode]

            val widgetWarnings =
                mostSevereWarningLevel(view, context, interval.sweden, interval.geonameId, appWidgetId)
            renderHeader(
                view,
                context,
                interval.name,
                interval.maxTemp,
                interval.minTemp,
                interval.sunrise,
                interval.sunset,
                interval.polarLabel,
                interval.timeSerie[0],
                appWidgetId
            )

            // Hours fill slots from 1, looked up by name, e.g. "hour2_temp".
            interval.intervalSerie.forEachIndexed { index, hour ->
                val symbolId = resourceIdOrDefault(context, "hour${index + 1}_symbol")
                view.setTextViewText(resourceIdOrDefault(context, "hour${index + 1}_time"), hour.time)
                view.setTextViewText(resourceIdOrDefault(context, "hour${index + 1}_temp"), hour.temp.toString())
                view.setImageViewResource(symbolId, getResourceId(context, "large_${hour.timeOfDay}_${hour.wsymb2}", "drawable"))
                view.setContentDescription(symbolId, WeatherSymbols.getSymbolNames()[hour.wsymb2])
            }

            WidgetThemer.applyThemeColors(context, view, appWidgetId, emptyList(), widgetWarnings)
            setupWidgetClick(context, view, appWidgetId, interval.geonameId)
            appWidgetManager.updateAppWidget(appWidgetId, view)
        }
    }
}
