/*
 * Daily variant of IntervalForecastUpdater that fetches and stores arrays of IntervalDays through
 * HttpClient and WidgetSettingsStore. For the chosen interval it fills numbered day rows in the
 * RemoteViews. draw returns the level from mostSevereWarningLevel so the base class can theme the
 * widget with it. updateDailyForecast is the public entry that forwards every argument to the
 * protected update.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import app.forecast.IntervalDays
import app.forecast.WarningType
import app.forecast.WeatherSymbols
import app.http.HttpClient
import app.http.UpdateType
import app.http.WidgetSettingsStore
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import se.garlania.app.smhi_weather_app.model.Location

/**
 * Draws the daily widget: the header and one row per day of the interval serie.
 */
class DailyForecastUpdater : IntervalForecastUpdater<IntervalDays>() {

    /**
     * kotlinx.serialization throws on JSON that does not match the IntervalDays shape.
     */
    override fun decode(json: String) = Json.decodeFromString<Array<IntervalDays>>(json)

    override suspend fun fetch(context: Context, widgetId: Int, geonameId: Int) =
        HttpClient().daysIntervalGeonameId(context, widgetId, geonameId)

    override suspend fun fetchGps(context: Context, widgetId: Int, latitude: Double, longitude: Double) =
        HttpClient().daysIntervalGps(context, widgetId, latitude, longitude)

    override fun save(context: Context, widgetId: Int, forecast: Array<IntervalDays>) =
        WidgetSettingsStore.saveDaysForecast(context, widgetId, forecast)

    /**
     * The base class reads this on the first interval to compare with the selected place and to
     * feed the loader, and on the drawn interval to set the click target.
     */
    override fun geonameId(interval: IntervalDays) = interval.geonameid

    /**
     * The header takes the first timeSerie entry, so timeSerie must not be empty.
     */
    override suspend fun draw(view: RemoteViews, context: Context, interval: IntervalDays, widgetId: Int): WarningType {
        val widgetWarnings = mostSevereWarningLevel(view, context, interval.sweden, interval.geonameid, widgetId)
        renderHeader(view, context, interval.name, interval.maxTemp, interval.minTemp, interval.sunrise,
            interval.sunset, interval.polarLabel, interval.timeSerie[0], widgetId)
        // Days fill rows from 1, looked up by name, e.g. "day2_high_temp". The day name is the
        // short Swedish weekday of the "yyyy-MM-dd" date.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
        // The date is parsed in Locale.ROOT, so reading the digits does not depend on the device
        // locale; only the weekday output is Swedish.
        val dayFormat = SimpleDateFormat("EEE", Locale("sv", "SE"))
        // Index 0 gets prefix day1_. The third day, for example, writes day3_name, day3_low_temp,
        // day3_high_temp, day3_day_symbol, day3_night_symbol and day3_precip.
        interval.intervalSerie.forEachIndexed { index, day ->
            val prefix = "day${index + 1}_"
            val daySymbolId = resourceIdOrDefault(context, prefix + "day_symbol")
            val nightSymbolId = resourceIdOrDefault(context, prefix + "night_symbol")
            // SimpleDateFormat.parse throws on a time not in yyyy-MM-dd form.
            view.setTextViewText(resourceIdOrDefault(context, prefix + "name"), dayFormat.format(dateFormat.parse(day.time)!!))
            view.setTextViewText(resourceIdOrDefault(context, prefix + "low_temp"), day.min.toString())
            view.setTextViewText(resourceIdOrDefault(context, prefix + "high_temp"), day.max.toString())
            // The drawable name comes from the symbol code: wsymb2 3 gives large_day_3, and
            // nightWsymb2 6 gives large_night_6. Each image gets the name getSymbolNames holds for
            // the same code.
            view.setImageViewResource(daySymbolId, getResourceId(context, "large_day_${day.wsymb2}", "drawable"))
            view.setContentDescription(daySymbolId, WeatherSymbols.getSymbolNames()[day.wsymb2])
            view.setImageViewResource(nightSymbolId, getResourceId(context, "large_night_${day.nightWsymb2}", "drawable"))
            view.setContentDescription(nightSymbolId, WeatherSymbols.getSymbolNames()[day.nightWsymb2])
            // Precipitation uses the shared decimal format plus " mm".
            view.setTextViewText(resourceIdOrDefault(context, prefix + "precip"), WeatherFormat.getDecimalFormat().format(day.tp) + " mm")
        }
        return widgetWarnings
    }

    /**
     * update is protected, so code outside the class hierarchy enters through this wrapper.
     */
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
    ) = update(scope, context, appWidgetManager, selectedLocation, gpsLocation, gpsEnabled, appWidgetId, layout, loader,
        widgetClass, updateType)
}
