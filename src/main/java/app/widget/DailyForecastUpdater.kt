package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import android.widget.RemoteViews
import app.analytics.Analytics
import app.forecast.IntervalDays
import app.forecast.WeatherSymbols
import app.http.HttpClient
import app.http.UpdateType
import app.http.WidgetSettingsStore
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import se.garlania.app.smhi_weather_app.model.Location

/**
 * Draws the daily widget: the header and one row per day of the interval serie.
 */
class DailyForecastUpdater : WidgetUpdater() {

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
    ): Array<IntervalDays>? =
        if (updateType == UpdateType.REDRAW) {
            WidgetSettingsStore.readValue(context, widgetId, "forecast")
                ?.let { json ->
                    Json.decodeFromString<Array<IntervalDays>>(json)
                }
        } else if (selectedLocation != null) {
            HttpClient().daysIntervalGeonameId(context, widgetId, selectedLocation.geonameid)
        } else {
            HttpClient().daysIntervalGps(
                context, widgetId,
                gpsLocation!!.latitude, gpsLocation.longitude
            )
        }

    fun updateDailyForecast(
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
                    Json.decodeFromString<Array<IntervalDays>>(json)
                }

        updateLoader(
            context,
            appWidgetManager,
            loader,
            prevForecast?.get(0)?.geonameid,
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
            if (!gpsEnabled && forecast?.get(0)?.geonameid != selectedLocation?.geonameid) {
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
                WidgetSettingsStore.saveForecastEntries(context, appWidgetId, forecast)
                WidgetSettingsStore.clearWarnings(context, appWidgetId)
            }

            val updateMode = getUpdateMode(context, appWidgetId, updateType)
            val interval = forecast[updateMode]

            val widgetWarnings =
                mostSevereWarningLevel(view, context, interval.sweden, interval.geonameid, appWidgetId)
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

            // Days fill rows from 1, looked up by name, e.g. "day2_high_temp". The day name is the
            // short Swedish weekday of the "yyyy-MM-dd" date.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
            val dayFormat = SimpleDateFormat("EEE", Locale("sv", "SE"))
            interval.intervalSerie.forEachIndexed { index, day ->
                val prefix = "day${index + 1}_"
                val daySymbolId = resourceIdOrDefault(context, prefix + "day_symbol")
                val nightSymbolId = resourceIdOrDefault(context, prefix + "night_symbol")
                view.setTextViewText(resourceIdOrDefault(context, prefix + "name"), dayFormat.format(dateFormat.parse(day.time)!!))
                view.setTextViewText(resourceIdOrDefault(context, prefix + "low_temp"), day.min.toString())
                view.setTextViewText(resourceIdOrDefault(context, prefix + "high_temp"), day.max.toString())
                view.setImageViewResource(daySymbolId, getResourceId(context, "large_day_${day.wsymb2}", "drawable"))
                view.setContentDescription(daySymbolId, WeatherSymbols.getSymbolNames()[day.wsymb2])
                view.setImageViewResource(nightSymbolId, getResourceId(context, "large_night_${day.nightWsymb2}", "drawable"))
                view.setContentDescription(nightSymbolId, WeatherSymbols.getSymbolNames()[day.nightWsymb2])
                view.setTextViewText(resourceIdOrDefault(context, prefix + "precip"), WeatherFormat.getDecimalFormat().format(day.tp) + " mm")
            }

            WidgetThemer.applyThemeColors(context, view, appWidgetId, emptyList(), widgetWarnings)
            setupWidgetClick(context, view, appWidgetId, interval.geonameid)
            appWidgetManager.updateAppWidget(appWidgetId, view)
        }
    }
}
