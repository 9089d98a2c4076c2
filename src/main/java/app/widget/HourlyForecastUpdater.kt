/*
 * Hourly variant of IntervalForecastUpdater that fetches and stores arrays of IntervalHours and
 * fills numbered hour slots for the chosen interval. draw returns the warning level so the base
 * class can theme with it. updateHourlyForecast forwards everything to the protected update.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import app.forecast.IntervalHours
import app.forecast.WarningType
import app.forecast.WeatherSymbols
import app.http.HttpClient
import app.http.UpdateType
import app.http.WidgetSettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import se.garlania.app.smhi_weather_app.model.Location

/**
 * Draws the hourly widget: the header and one column per hour of the interval serie.
 */
class HourlyForecastUpdater : IntervalForecastUpdater<IntervalHours>() {

    /**
     * kotlinx.serialization throws on JSON that does not match the IntervalHours shape.
     */
    override fun decode(json: String) = Json.decodeFromString<Array<IntervalHours>>(json)

    override suspend fun fetch(context: Context, widgetId: Int, geonameId: Int) =
        HttpClient().hoursIntervalGeonameId(context, widgetId, geonameId)

    override suspend fun fetchGps(context: Context, widgetId: Int, latitude: Double, longitude: Double) =
        HttpClient().hoursIntervalGps(context, widgetId, latitude, longitude)

    override fun save(context: Context, widgetId: Int, forecast: Array<IntervalHours>) =
        WidgetSettingsStore.saveHoursForecast(context, widgetId, forecast)

    /**
     * The property here is named geonameId; the daily type's is geonameid.
     */
    override fun geonameId(interval: IntervalHours) = interval.geonameId

    /**
     * The header takes the first timeSerie entry, so timeSerie must not be empty.
     */
    override suspend fun draw(view: RemoteViews, context: Context, interval: IntervalHours, widgetId: Int): WarningType {
        val widgetWarnings = mostSevereWarningLevel(view, context, interval.sweden, interval.geonameId, widgetId)
        renderHeader(view, context, interval.name, interval.maxTemp, interval.minTemp, interval.sunrise,
            interval.sunset, interval.polarLabel, interval.timeSerie[0], widgetId)
        // Hours fill slots from 1, looked up by name, e.g. "hour2_temp".
        interval.intervalSerie.forEachIndexed { index, hour ->
            val symbolId = resourceIdOrDefault(context, "hour${index + 1}_symbol")
            // The hour's time string is shown as it comes, with no date parsing as in the daily
            // widget.
            view.setTextViewText(resourceIdOrDefault(context, "hour${index + 1}_time"), hour.time)
            view.setTextViewText(resourceIdOrDefault(context, "hour${index + 1}_temp"), hour.temp.toString())
            // The name joins timeOfDay and symbol code, e.g. timeOfDay night with symbol 5 gives
            // large_night_5. A drawable with that name must exist.
            view.setImageViewResource(symbolId, getResourceId(context, "large_${hour.timeOfDay}_${hour.wsymb2}", "drawable"))
            view.setContentDescription(symbolId, WeatherSymbols.getSymbolNames()[hour.wsymb2])
        }
        return widgetWarnings
    }

    /**
     * update is protected, so code outside the class hierarchy enters through this wrapper.
     */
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
    ) = update(scope, context, appWidgetManager, selectedLocation, gpsLocation, gpsEnabled, appWidgetId, layout, loader,
        widgetClass, updateType)
}
