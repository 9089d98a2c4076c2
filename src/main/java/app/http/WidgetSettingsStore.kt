/*
 * Stores each app widget's settings and its last fetched forecast and warnings in one private
 * SharedPreferences file, keyed per widget. Every accessor goes through readValue, putValue or
 * removeValue, which build the same "appwidget_<key>_<widgetId>" entry name, so widgets never
 * share an entry. All values are strings: booleans, floats, locations, forecasts and warnings are
 * JSON from kotlinx.serialization, themes are the enum's toString, and fetch times are epoch
 * milliseconds in decimal. Saving a forecast or warnings also stamps its fetch time, and the
 * matching clear method removes the data and its timestamp together. Loaders return null or a
 * fixed default when an entry is missing.
 */
package app.http

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.forecast.IntervalDays
import app.forecast.IntervalHours
import app.forecast.ShortTerm
import app.forecast.WarningLevel
import java.util.Calendar
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import se.garlania.app.smhi_weather_app.model.Location

// Access to widget data (settings, last fetched forecast and warning data and last update timestamp).
object WidgetSettingsStore {

/**
 * Rebuilds the time written by saveForecastFetchTime, so it returns null when no forecast has been
 * saved or after clearForecast. toLong throws if the stored text is not a whole number.
 */
@JvmStatic
fun getForecastFetchTime(
    context: Context,
    widgetId: Int,
): Calendar? {
    readValue(context, widgetId, "forecastFetchTime")?.let {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = it.toLong()
        return calendar
    }
    return null
}

// Load the saved user forecast GPS settings.
@JvmStatic
fun loadGpsSetting(
    context: Context,
    widgetId: Int,
): Boolean {
    // The entry holds JSON "true" or "false" from saveGpsSetting; a missing entry means GPS is
    // off.
    readValue(context, widgetId, "usegps")?.let {
        return Json.decodeFromString<Boolean>(it)
    }
    return false
}

// Load user saved forecast location.
@JvmStatic
fun loadLocation(
    context: Context,
    widgetId: Int,
): Location? {
    Log.i("SMHI", "Loading location for widget $widgetId")
    // Decodes the JSON from saveLocation; a missing entry returns null, not an empty location.
    readValue(context, widgetId, "location")?.let {
        Log.i("SMHI", "Loaded location $it for widget $widgetId")
        return Json.decodeFromString<Location?>(it)
    }
    return null
}

// Get the user saved theme for the widget.
// Returns "light" by default if undefined.
@JvmStatic
fun loadTheme(
    context: Context,
    widgetId: Int,
): ThemeMode {
    readValue(context, widgetId, "theme")?.let {
        // Matches on the same toString text that saveTheme writes, so any stored string other than
        // the LIGHT or DARK text falls through to SYSTEM.
        if (it == ThemeMode.LIGHT.toString()) return ThemeMode.LIGHT
        if (it == ThemeMode.DARK.toString()) return ThemeMode.DARK
        return ThemeMode.SYSTEM
    }
    return ThemeMode.LIGHT
}

/**
 * A missing entry gives 0.0f; a saved 0.5f is stored as the JSON text "0.5" and decodes back to
 * 0.5f.
 */
@JvmStatic
fun loadTransparency(
    context: Context,
    widgetId: Int,
): Float {
    readValue(context, widgetId, "transparency")?.let {
        return Json.decodeFromString<Float>(it)
    }
    return 0.0f
}

/**
 * Same encoding as getForecastFetchTime, for the timestamp written by saveWarningsFetchTime.
 */
@JvmStatic
fun getWarningsFetchTime(
    context: Context,
    widgetId: Int,
): Calendar? {
    readValue(context, widgetId, "warningsFetchTime")?.let {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = it.toLong()
        return calendar
    }
    return null
}

// Reads data from app preferences using the given key.
@JvmStatic
fun readValue(
    context: Context,
    widgetId: Int,
    key: String,
): String? {
    val prefs: SharedPreferences = context.getSharedPreferences(
        "se.garlania.app.smhi_weather_app.WeatherWidget",
        Context.MODE_PRIVATE,
    )
    // For example key "theme" and widget 7 read "appwidget_theme_7"; a missing entry gives null,
    // which every loader turns into its default.
    return prefs.getString("appwidget_${key}_$widgetId", null)
}

// Saves the current time in milliseconds to preferences when fetching a new forecast.
@JvmStatic
fun saveForecastFetchTime(
    context: Context,
    widgetId: Int,
) {
    Log.i("SMHI", "Saving forecast fetch time for widget $widgetId")
    // Calendar.getInstance() holds the current time, so timeInMillis is the moment of saving.
    val calendar: Calendar = Calendar.getInstance()
    putValue(context, widgetId, "forecastFetchTime", calendar.timeInMillis.toString())
}

// Save the user forecast GPS setting.
@JvmStatic
fun saveGpsSetting(
    context: Context,
    widgetId: Int,
    gps: Boolean,
) {
    Log.i("SMHI", "Saving GPS setting $gps for widget $widgetId")
    // Stored as JSON so loadGpsSetting can decode it with the same serializer.
    val newValue = Json.encodeToString<Boolean>(gps)
    putValue(context, widgetId, "usegps", newValue)
}

@JvmStatic
fun saveDaysForecast(
    context: Context,
    widgetId: Int,
    forecast: Array<IntervalDays>,
) {
    // The fetch time is written before the forecast, so both are set once this call returns.
    saveForecastFetchTime(context, widgetId)
    // Marks the first interval as coming from cache before encoding, so the copy decoded later
    // carries that flag.
    forecast[0]?.setFromCache(true)
    val newValue = Json.encodeToString<Array<IntervalDays>>(forecast)
    // Days, hours and short-term forecasts all write the same "forecast" key, so each widget
    // holds only one forecast kind, and the last save wins.
    putValue(context, widgetId, "forecast", newValue)
}

@JvmStatic
fun saveHoursForecast(
    context: Context,
    widgetId: Int,
    forecast: Array<IntervalHours>,
) {
    // Same steps as saveDaysForecast, for hourly intervals.
    saveForecastFetchTime(context, widgetId)
    forecast[0]?.setFromCache(true)
    val newValue = Json.encodeToString<Array<IntervalHours>>(forecast)
    putValue(context, widgetId, "forecast", newValue)
}

@JvmStatic
fun saveShortTermForecast(
    context: Context,
    widgetId: Int,
    forecast: Array<ShortTerm>,
) {
    // Same steps as saveDaysForecast, for short-term data.
    saveForecastFetchTime(context, widgetId)
    forecast[0]?.setFromCache(true)
    val newValue = Json.encodeToString<Array<ShortTerm>>(forecast)
    putValue(context, widgetId, "forecast", newValue)
}

// Saves the user selected location for the forecast.
@JvmStatic
fun saveLocation(
    context: Context,
    widgetId: Int,
    location: Location,
) {
    Log.i("SMHI", "Saving location ${location.place} for widget $widgetId")
    val newValue = Json.encodeToString<Location>(location)
    putValue(context, widgetId, "location", newValue)
}

// Saves the user selected theme for the widget.
@JvmStatic
fun saveTheme(
    context: Context,
    widgetId: Int,
    theme: ThemeMode,
) {
    Log.i("SMHI", "Saving theme setting $theme for widget $widgetId")
    // Written as plain enum text, not JSON, to match the string comparisons in loadTheme.
    putValue(context, widgetId, "theme", theme.toString())
}

@JvmStatic
fun saveTransparency(
    context: Context,
    widgetId: Int,
    transparency: Float,
) {
    Log.i("SMHI", "Saving Transparency setting $transparency for widget $widgetId")
    putValue(context, widgetId, "transparency", Json.encodeToString<Float>(transparency))
}

@JvmStatic
fun saveWarnings(
    context: Context,
    widgetId: Int,
    warnings: WarningLevel,
) {
    // Stamps the fetch time first, as the forecast savers do.
    saveWarningsFetchTime(context, widgetId)
    val newValue = Json.encodeToString<WarningLevel>(warnings)
    putValue(context, widgetId, "warnings", newValue)
}

@JvmStatic
fun saveWarningsFetchTime(
    context: Context,
    widgetId: Int,
) {
    Log.i("SMHI", "Saving warnings fetch time for widget $widgetId")
    val calendar: Calendar = Calendar.getInstance()
    putValue(context, widgetId, "warningsFetchTime", calendar.timeInMillis.toString())
}

// Saves data to app preferences using the given key.
@JvmStatic
fun putValue(
    context: Context,
    widgetId: Int,
    key: String,
    data: String,
) {
    val prefs: SharedPreferences = context.getSharedPreferences(
        "se.garlania.app.smhi_weather_app.WeatherWidget",
        Context.MODE_PRIVATE,
    )
    val prefsEditor = prefs.edit()
    prefsEditor.putString("appwidget_${key}_$widgetId", data)
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // readValue right after sees the new value.
    prefsEditor.apply()
}

@JvmStatic
fun clearForecast(
    context: Context,
    widgetId: Int,
) {
    // Removing the timestamp as well makes getForecastFetchTime return null, like a widget that
    // never fetched.
    removeValue(context, widgetId, "forecastFetchTime")
    removeValue(context, widgetId, "forecast")
}

@JvmStatic
fun deleteGpsSetting(
    context: Context,
    widgetId: Int,
) {
    Log.i("SMHI", "Deleted GPS settings for widget $widgetId")
    // After removal, loadGpsSetting returns false.
    removeValue(context, widgetId, "usegps")
}

@JvmStatic
fun deleteLocation(
    context: Context,
    widgetId: Int,
) {
    Log.i("SMHI", "Deleted location for widget $widgetId")
    // After removal, loadLocation returns null.
    removeValue(context, widgetId, "location")
}

// Deletes the theme setting so default "light" theme is used instead.
@JvmStatic
fun deleteTheme(
    context: Context,
    widgetId: Int,
) {
    Log.i("SMHI", "Deleting theme setting for widget $widgetId")
    removeValue(context, widgetId, "theme")
}

@JvmStatic
fun deleteTransparency(
    context: Context,
    widgetId: Int,
) {
    Log.i("SMHI", "Deleting Transparency setting for widget $widgetId")
    // After removal, loadTransparency returns 0.0f.
    removeValue(context, widgetId, "transparency")
}

@JvmStatic
fun clearWarnings(
    context: Context,
    widgetId: Int,
) {
    // Clears the timestamp and the data together, as clearForecast does for forecasts.
    removeValue(context, widgetId, "warningsFetchTime")
    removeValue(context, widgetId, "warnings")
}

// Removes data from app preferences using the given key.
@JvmStatic
fun removeValue(
    context: Context,
    widgetId: Int,
    key: String,
) {
    val prefs: SharedPreferences = context.getSharedPreferences(
        "se.garlania.app.smhi_weather_app.WeatherWidget",
        Context.MODE_PRIVATE,
    )
    val prefsEditor = prefs.edit()
    // Builds the same entry name as readValue and putValue, so only this widget's value for the
    // key is removed.
    prefsEditor.remove("appwidget_${key}_$widgetId")
    prefsEditor.apply()
}
}
