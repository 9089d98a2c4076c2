/*
 * Drives the widget providers through enable, disable, delete and update broadcasts and reads what
 * they leave behind in Robolectric's alarm, connectivity and location shadows. Broadcasts go
 * through the send helper so only the addressed provider receives them, and drawn polls until the
 * rendered view shows the expected place.
 */
package app.location

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.AlarmManager
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.SystemClock
import app.http.Backend
import app.http.WidgetSettingsStore
import app.widget.drawn
import app.widget.send
import app.widget.texts
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.garlania.app.smhi_weather_app.WeatherWidgetL3
import se.garlania.app.smhi_weather_app.WeatherWidgetM1
import se.garlania.mobile.android.R

/** Widget upkeep: alarms and callbacks, and GPS widgets following the device. The providers keep their alarms per
 *  kind for the whole process until that kind's last widget goes, so the tests that read M1's alarm disable M1 again. */
@RunWith(RobolectricTestRunner::class)
class WeatherWidgetProviderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))
    @get:Rule
    val backend = Backend()

    /**
     * Stamps the fix with the current elapsed-realtime clock, so it is new at the moment it is
     * simulated.
     */
    private fun fix(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    @Test
    fun enablingSchedulesTheQuarterHourAlarmAndNetworkCallbackAndDisablingCancelsThem() {
        val provider = WeatherWidgetM1()
        provider.onEnabled(context)
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.RTC, alarm.type)
        // 900000 ms is fifteen minutes between repeats.
        assertEquals(900000L, alarm.interval)
        val start = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        // The first trigger falls on a whole minute, 2 to 14 minutes past the hour in the checked
        // range.
        assertTrue(start.get(Calendar.MINUTE) in 2..14)
        assertEquals(0, start.get(Calendar.SECOND))
        // Enabling also registers exactly one network callback with the connectivity manager.
        assertEquals(1, shadowOf(context.getSystemService(ConnectivityManager::class.java)).networkCallbacks.size)

        provider.onDisabled(context)
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun disablingOneKindKeepsTheOtherKindsAlarmAndSchedulesAnewForItsNextWidget() {
        val update = "se.garlania.app.smhi_weather_app.SMHI_UPDATE"
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        // An alarm counts only if it targets the given provider class with the update action and
        // its PendingIntent has not been cancelled.
        fun liveAlarm(kind: Class<*>) = alarms.scheduledAlarms.any {
            val intent = shadowOf(it.operation).savedIntent
            intent.component?.className == kind.name && intent.action == update && !shadowOf(it.operation).isCanceled
        }
        val l3 = widgets.createWidget(WeatherWidgetL3::class.java, R.layout.weather_widget_l3_loader)
        val m1 = widgets.createWidget(WeatherWidgetM1::class.java, R.layout.weather_widget_m1_loader)
        // Deleted then disabled is the order the host sends when a kind's last widget goes.
        widgets.send(context, WeatherWidgetL3::class.java, AppWidgetManager.ACTION_APPWIDGET_DELETED, l3)
        widgets.send(context, WeatherWidgetL3::class.java, AppWidgetManager.ACTION_APPWIDGET_DISABLED, l3)
        assertFalse(liveAlarm(WeatherWidgetL3::class.java))
        assertTrue(liveAlarm(WeatherWidgetM1::class.java))

        // No enable broadcast comes for this new L3 widget: its first update broadcast alone must
        // put the L3 alarm back.
        val next = widgets.createWidget(WeatherWidgetL3::class.java, R.layout.weather_widget_l3_loader)
        widgets.send(context, WeatherWidgetL3::class.java, update, next)
        assertTrue(liveAlarm(WeatherWidgetL3::class.java))
        // M1 is the first test's kind: leave it unscheduled.
        widgets.send(context, WeatherWidgetM1::class.java, AppWidgetManager.ACTION_APPWIDGET_DISABLED, m1)
    }

    @Test
    fun gpsWidgetIsRedrawnWhenTheDeviceMoves() {
        val id = widgets.createWidget(WeatherWidgetL3::class.java, R.layout.weather_widget_l3_loader)
        WidgetSettingsStore.saveGpsSetting(context, id, true)
        // Background location is granted along with fine location so the provider may follow the
        // device while no screen of the app is open.
        shadowOf(context as Application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION)
        val locations = shadowOf(context.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(fix(59.86, 17.64))
        // The update broadcast both draws the widget for the first fix and starts listening for
        // new ones: exactly one GPS listener afterwards.
        widgets.send(context, WeatherWidgetL3::class.java, "se.garlania.app.smhi_weather_app.SMHI_UPDATE", id)
        widgets.drawn(id) { "Uppsala" in it.texts() }
        assertEquals(1, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size)

        // No broadcast follows this second fix; the redraw to Oslo comes only through the
        // registered listener.
        locations.simulateLocation(fix(59.91, 10.75))
        widgets.drawn(id) { "Oslo" in it.texts() }
    }
}
