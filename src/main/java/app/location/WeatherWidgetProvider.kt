/*
 * Drives home-screen weather widgets. updateWidgets picks the widget ids an incoming intent names
 * and returns early for disabled, power-save and recent-unlock cases. Otherwise it makes sure the
 * periodic triggers for the provider class exist and hands the ids to renderWidgets.
 * scheduleAlarms sets up, once per provider class, a repeating inexact alarm and a network
 * callback that both send an update broadcast, plus an hourly executor that sends a redraw
 * broadcast. renderWidgets draws a data-saver or no-location state, or calls the short-term,
 * hourly or daily updater with either a saved location or a fresh GPS fix. The companion maps keep
 * those per-class triggers so onDisabled can cancel them, while a per-instance location listener
 * redraws GPS widgets when the position moves.
 */
package app.location

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import androidx.core.content.ContextCompat
import app.forecast.IntervalType
import app.http.UpdateType
import app.http.WidgetSettingsStore
import app.random.ThreadRandom
import app.widget.DailyForecastUpdater
import app.widget.HourlyForecastUpdater
import app.widget.ShortTermRenderer
import app.widget.WidgetRenderer
import app.widget.WidgetUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Instance state (location manager, listener, alarm manager, active GPS ids) belongs to one
 * provider object, while the companion maps are shared by every instance in the process.
 */
open class WeatherWidgetProvider : AppWidgetProvider() {

    companion object {
        /**
         * Keyed by provider class, so each subclass gets its own alarm, executor and network
         * callback. An entry here is what makes scheduleAlarms return early, and onDisabled
         * removes entries so scheduling can happen again.
         */
        private var alarmIntents = mutableMapOf<Class<*>, PendingIntent>()
        private var schedulers = mutableMapOf<Class<*>, ScheduledExecutorService>()
        private var networkCallbacks = mutableMapOf<Class<*>, ConnectivityManager.NetworkCallback>()

        /**
         * Runs on the scheduler thread every hour. Exceptions are caught because a
         * scheduleAtFixedRate task that throws has its later runs suppressed, which would stop the
         * hourly redraws.
         */
        private fun sendRedrawBroadcast(context: Context, redrawIntent: Intent) {
            Log.e("Cyclops", "Just redrawing? Service executor")
            try {
                context.sendBroadcast(redrawIntent)
            } catch (e: Exception) {
                Log.e("Cyclops", "Could not re-render widget ${e.message}")
            }
        }
    }

    /**
     * Obtained when listening starts and fetched again on each fix; removeLocationUpdates uses
     * whichever manager is stored.
     */
    private var locationManager: LocationManager? = null
    private var locationListener: LocationListener? = null
    /**
     * Set by scheduleAlarms and read by onDisabled to cancel the alarm.
     */
    private var alarmManager: AlarmManager? = null

    /**
     * Handed to every forecast updater call; it uses the Default dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * One minute, used only by the unlock check in updateWidgets: a widget fetched 30 s ago (30000
     * ≤ 60000) counts as recent, one fetched 90 s ago (90000 > 60000) as stale.
     */
    private val minUpdateIntervalMillis = 60000L
    /**
     * One hour; in GPS mode a widget whose last fetch is older than this, or has none, gets
     * updateLoader called before its forecast request.
     */
    private val refreshIntervalMillis = 3600000L
    /**
     * Widgets in GPS mode. The location listener redraws exactly these ids, and renderWidgets adds
     * or removes each id as it reads that widget's GPS setting.
     */
    private var activeWidgetIds = mutableSetOf<Int>()

    /**
     * Sends the given intent, the provider's update broadcast, whenever the default network
     * becomes available, so widgets refresh after connectivity returns.
     */
    class WidgetNetworkCallback(private val context: Context, private val intent: Intent) : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            Log.i("Cyclops", "Got internet again, updating widgets")
            context.sendBroadcast(intent)
        }
    }

    /**
     * Detaches this instance's listener, if any, from the location manager last stored.
     */
    private fun removeLocationUpdates() {
        locationListener?.let {listener ->
            locationManager?.removeUpdates(listener)
        }
    }

    /**
     * Needs fine or coarse location permission. Without either granted, the listener object is
     * still created but never registered, and later calls return at the guard.
     */
    private fun startLocationUpdates(context: Context, layout: Int, loader: Int, clazz: Class<*>, forecastType: IntervalType) {
        if (locationListener != null) {
            // Already have a location listener. No need to create another one.
            return
        }
        locationListener =  object : LocationListener {
            override fun onLocationChanged(location: Location) {
                Log.e("Cyclops", "Widget got position update - New location: ${location.latitude}, ${location.longitude}")
                // Redraws every GPS widget of this instance with a full reload, using the layout,
                // loader, type and class captured when the listener was made.
                renderWidgets(context, activeWidgetIds.toIntArray(), layout, loader, forecastType, clazz, UpdateType.RELOAD)
                locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Requests again with the same listener, which replaces its earlier request:
                    // GPS fixes at most every 10 minutes (10 × 60 × 1000 = 600000 ms) and only
                    // after moving 1500 metres.
                    locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10 * 60 * 1000, 1500.0f, locationListener!!)
                }
            }
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // First registration, with the same 10-minute and 1500-metre limits as the re-request
            // inside onLocationChanged.
            locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10 * 60 * 1000, 1500.0f, locationListener!!)
        }
    }

    /**
     * Handles one broadcast. A null context returns at once; the intent's action decides the early
     * exits and whether rendering is a redraw or a reload.
     */
    fun updateWidgets(context: Context?, intent: Intent?, componentClass: Class<*>, layout: Int, loader: Int, dataSet: IntervalType) {

        if (context == null) {
            return
        }
        // The last widget of this class is gone and onDisabled has cancelled its alarms: nothing
        // is scheduled again or drawn.
        if (intent?.action == AppWidgetManager.ACTION_APPWIDGET_DISABLED) {
            return
        }
        // Runs before the power-save check, so alarms and callbacks get set up even when drawing
        // is skipped.
        scheduleAlarms(context, componentClass)
        // Skip the update while power save mode is on
        if (intent?.action == PowerManager.ACTION_POWER_SAVE_MODE_CHANGED) {
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (pm.isPowerSaveMode) {
                return
            }
        }
        val widgetManager = AppWidgetManager.getInstance(context)
        // An invalid id means the intent named no widget, and every widget of this class is updated.
        val widgetId = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        val thisWidget = ComponentName(context, componentClass)
        val appWidgetIds = if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            intArrayOf(widgetId)
        } else { widgetManager.getAppWidgetIds(thisWidget) }
        // Only reload if widget has not been loaded for a while
        val timeCriteriaMet = appWidgetIds.any {widgetId ->
            WidgetSettingsStore.getForecastFetchTime(context, widgetId)?.let { lastUpdate ->
                Calendar.getInstance().timeInMillis - lastUpdate.timeInMillis > minUpdateIntervalMillis } ?: true
        }
        // Unlock events refresh only when at least one widget is stale. A widget with no stored
        // fetch time counts as stale, so an unlock with a new widget among the ids always renders.
        if (intent?.action == Intent.ACTION_USER_PRESENT) {
            if (timeCriteriaMet) {
                Log.i("Cyclops", "No recent forecast found for $appWidgetIds")
            } else {
                Log.i("Cyclops", "Widget already recently updated. Skipping update!")
                return
            }
        }
        // Only the hourly redraw action from the scheduler maps to REDRAW; the update action,
        // unlocks, any other action and a null intent all reload.
        val updateType = when(intent?.action) {
            "se.garlania.app.smhi_weather_app.SMHI_REDRAW" -> UpdateType.REDRAW
            else -> UpdateType.RELOAD
        }
        renderWidgets(context, appWidgetIds, layout, loader, dataSet, componentClass, updateType)
    }

    /**
     * Does its work once per provider class. The first call builds the update PendingIntent,
     * registers the network callback on Android N and later, starts the hourly redraw executor and
     * sets the repeating alarm; later calls find the stored PendingIntent and return.
     */
    fun scheduleAlarms(context: Context, component: Class<*>) {
        val intent = Intent(context, component)
        intent.action = "se.garlania.app.smhi_weather_app.SMHI_UPDATE"
        if (alarmIntents[component] != null) {
            Log.e("Cyclops", "Alarm manager already instantiated.")
            return
        }
        Log.e("Cyclops", "Setting up alarm manager")
        // Request code 17 with the provider class as target. FLAG_IMMUTABLE is added only from
        // Android M, where the flag exists.
        alarmIntents[component] = PendingIntent.getBroadcast(context, 17, intent, if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {PendingIntent.FLAG_UPDATE_CURRENT} else {PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE})
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Below Android N no network callback is registered, so onDisabled finds none to
            // unregister.
            connectivityManager.registerDefaultNetworkCallback(WidgetNetworkCallback(context, intent).also { networkCallbacks[component] = it })
        }

        // Current hour at a random minute between 2 and 14
        val previousCal = Calendar.getInstance()
        // The chosen minute may already be past, e.g. 10:05 when it is 10:37, in which case the
        // first alarm time lies in the past.
        previousCal.set(previousCal.get(Calendar.YEAR),
            previousCal.get(Calendar.MONTH),
            previousCal.get(Calendar.DAY_OF_MONTH),
            previousCal.get(Calendar.HOUR_OF_DAY),
            ThreadRandom().nextInt(2, 15),
            0)

        // Calendar.set leaves the millisecond field as it was, so dividing and multiplying by 1000
        // drops the leftover milliseconds.
        previousCal.timeInMillis = (previousCal.timeInMillis / 1000) * 1000

        // Start of the current hour; at 10:37:20 this is 10:00:00.
        val nextCal = Calendar.getInstance()
        nextCal.set(nextCal.get(Calendar.YEAR),
            nextCal.get(Calendar.MONTH),
            nextCal.get(Calendar.DAY_OF_MONTH),
            nextCal.get(Calendar.HOUR_OF_DAY),
            0,
            0)

        nextCal.timeInMillis = (nextCal.timeInMillis / 1000) * 1000

        val redrawIntent = Intent(context, component)
        redrawIntent.action = "se.garlania.app.smhi_weather_app.SMHI_REDRAW"

        Log.e("Cyclops", "initialDelay: ${(nextCal.timeInMillis - System.currentTimeMillis())}")

        // One thread per provider class; its handle is stored so onDisabled can shut it down.
        val scheduler = Executors.newScheduledThreadPool(1)
        schedulers[component] = scheduler
        // Initial delay is the start of this hour minus now plus one hour, i.e. the next full
        // hour: at 10:37:20 it is −37:20 + 60:00 = 22:40, so redraws go out at 11:00, 12:00 and so
        // on.
        scheduler.scheduleAtFixedRate({
            sendRedrawBroadcast(context, redrawIntent)
        }, nextCal.timeInMillis - System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR, TimeUnit.MILLISECONDS)

        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        Log.e("Cyclops", "Current time: ${System.currentTimeMillis()}, previous hour: ${previousCal.timeInMillis}")

        // RTC does not wake the device. The 15-minute interval is inexact, so the system may batch
        // it.
        alarmManager?.setInexactRepeating(
            AlarmManager.RTC,
            previousCal.timeInMillis,
            AlarmManager.INTERVAL_FIFTEEN_MINUTES,
            alarmIntents[component])
    }

    /**
     * Draws each id in turn. Returns without drawing when context or ids are null, and stops for
     * the whole batch under data saver or doze before any per-widget work.
     */
    fun renderWidgets(context: Context?, widgetIds: IntArray?, layout: Int, loader: Int, dataSet: IntervalType, component: Class<*>, updateType: UpdateType) {
        if (context == null || widgetIds == null) {
            return
        }
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Data saver applies only to metered networks with background restriction on; the SDK
        // check comes before restrictBackgroundStatus, which needs Android N.
        if (connectivityManager.isActiveNetworkMetered && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && connectivityManager.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED) {
            WidgetRenderer.renderDataSaverState(context, appWidgetManager, widgetIds)
            return
        }
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // In doze nothing is drawn and no loader is shown, so each widget keeps what it last
        // displayed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && pm.isDeviceIdleMode) {
            Log.e("Cyclops", "Power mode changed - dozing")
            return
        } else { Log.e("Cyclops", "Power mode changed - not doze")}
        for (widgetId in widgetIds) {
            val gpsEnabled = WidgetSettingsStore.loadGpsSetting(context, widgetId)
            val location = WidgetSettingsStore.loadLocation(context, widgetId)
            val lastFetched = WidgetSettingsStore.getForecastFetchTime(context, widgetId)

            if (!gpsEnabled && location == null) {
                // No settings has been made. Just show start screen or settings screen
                WidgetRenderer.renderNoLocation(context, appWidgetManager, widgetId)
            } else {
                if (gpsEnabled) {
                    if (lastFetched == null || Calendar.getInstance().timeInMillis - lastFetched.timeInMillis > refreshIntervalMillis) {
                        // The saved location's geonameid is passed even in GPS mode, and is null
                        // when no location was saved.
                        WidgetUpdater().updateLoader(context, appWidgetManager, loader, location?.geonameid, widgetId)
                    }
                    activeWidgetIds.add(widgetId)
                    // Only the first call creates the listener, so its layout, loader, class and
                    // type come from that call.
                    startLocationUpdates(context, layout, loader, component, dataSet)
                    // Each branch waits for a current fix from WidgetLocation and passes it as the
                    // live position, with the GPS flag true and no saved location. The updater
                    // runs inside the callback, so drawing happens only once a fix is delivered.
                    when (dataSet) {
                        IntervalType.SHORT_TERM -> {
                            WidgetLocation.requestCurrentLocation(context) { location ->
                                ShortTermRenderer().updateShortTermForecast(
                                    scope,
                                    context,
                                    appWidgetManager,
                                    null,
                                    location,
                                    true,
                                    widgetId,
                                    layout,
                                    loader,
                                    component,
                                    updateType
                                )
                            }
                        }
                        IntervalType.HOURLY_INTERVAL -> {
                            WidgetLocation.requestCurrentLocation(context) { location ->
                                HourlyForecastUpdater().updateHourlyForecast(
                                    scope,
                                    context,
                                    appWidgetManager,
                                    null,
                                    location,
                                    true,
                                    widgetId,
                                    layout,
                                    loader,
                                    component,
                                    updateType
                                )
                            }
                        }
                        IntervalType.DAILY_INTERVAL -> {
                            WidgetLocation.requestCurrentLocation(context) {
                                DailyForecastUpdater().updateDailyForecast(
                                    scope,
                                    context,
                                    appWidgetManager,
                                    null,
                                    it,
                                    true,
                                    widgetId,
                                    layout,
                                    loader,
                                    component,
                                    updateType
                                )
                            }
                        }
                    }
                } else {
                    // Turning GPS off for a widget takes it out of the listener's redraw set and
                    // detaches this instance's listener. The updaters then get the saved location,
                    // a null fix and the GPS flag false.
                    activeWidgetIds.remove(widgetId)
                    removeLocationUpdates();
                    when (dataSet) {
                        IntervalType.SHORT_TERM -> {
                            ShortTermRenderer().updateShortTermForecast(
                                scope,
                                context,
                                appWidgetManager,
                                location,
                                null,
                                false,
                                widgetId,
                                layout,
                                loader,
                                component,
                                updateType
                            )
                        }
                        IntervalType.HOURLY_INTERVAL -> {
                            HourlyForecastUpdater().updateHourlyForecast(
                                scope,
                                context,
                                appWidgetManager,
                                location,
                                null,
                                false,
                                widgetId,
                                layout,
                                loader,
                                component,
                                updateType
                            )
                        }
                        IntervalType.DAILY_INTERVAL -> {
                            DailyForecastUpdater().updateDailyForecast(
                                scope,
                                context,
                                appWidgetManager,
                                location,
                                null,
                                false,
                                widgetId,
                                layout,
                                loader,
                                component,
                                updateType
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears each deleted widget's stored GPS flag, location, theme, forecast and transparency.
     * The class-level alarm, executor and callback stay until onDisabled.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (widgetId in appWidgetIds) {
            Log.w("Cyclops", "Removing widget with ID $widgetId")
            WidgetSettingsStore.deleteGpsSetting(context, widgetId)
            WidgetSettingsStore.deleteLocation(context, widgetId)
            WidgetSettingsStore.deleteTheme(context, widgetId)
            WidgetSettingsStore.clearForecast(context, widgetId)
            WidgetSettingsStore.deleteTransparency(context, widgetId)
        }
    }

    /**
     * Nothing runs here; the triggers are set up by scheduleAlarms when updateWidgets is called.
     */
    override fun onEnabled(context: Context) {
    }

    /**
     * Called when the last widget of this provider is removed. It cancels this class's alarm,
     * shuts down its redraw scheduler and unregisters its network callback, and removes them so
     * that the next widget of this class schedules anew; other classes keep theirs.
     */
    override fun onDisabled(context: Context) {
        Log.e("Cyclops", "onDisabled called")
        // javaClass is the runtime provider class, so these entries are found only when
        // scheduleAlarms was given that same class as component.
        alarmIntents.remove(javaClass)?.let {
            alarmManager?.cancel(it)
            it.cancel()
        }
        // After shutdown the executor starts no further hourly redraws.
        schedulers.remove(javaClass)?.shutdown()
        networkCallbacks.remove(javaClass)?.let {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
        }
    }
}
