/*
 * Fetches weather data over HTTP and decodes it with kotlinx.serialization, falling back to
 * per-widget stored JSON when the network keeps failing. Each forecast method builds a URL through
 * ApiUrls and tries up to maxRetries reads with a growing pause. After each failed read it logs a
 * line to Analytics and Logcat that is extended by describeNetwork, a snapshot of connectivity,
 * battery, cell, power and CPU state. Once every attempt has failed, the method reads the widget's
 * fetch time from WidgetSettingsStore, and isFresh decides between decoding the stored copy and
 * clearing it. One shared json instance decodes both live and stored payloads, so both must fit
 * the same model classes. searchLocations reads once, with no retry and no cache.
 */
package app.http

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.analytics.Analytics
import app.forecast.Cacheable
import app.forecast.IntervalDays
import app.forecast.IntervalHours
import app.forecast.ShortTerm
import app.forecast.WarningLevel
import kotlinx.coroutines.delay
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import se.garlania.app.smhi_weather_app.model.Location
import java.io.IOException
import java.net.URL
import java.util.Calendar

class HttpClient {

    /**
     * Number of reads each fetch method makes before turning to the stored copy; describeNetwork
     * pings only on the attempt equal to this value.
     */
    private val maxRetries = 5
    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000. The product is an Int, and isFresh
     * compares it against a Long difference.
     */
    private val cacheMaxAgeMillis = 60 * 60 * 1000
    /**
     * Unknown fields in server responses and in the cached copies are skipped instead of failing
     * the decode.
     */
    private val json: Json = Json {
        ignoreUnknownKeys = true
    }

    /**
     * A stored copy counts as fresh only when its age is strictly below one hour. For example, a
     * fetch 59 minutes ago gives 3,540,000 < 3,600,000, so it is fresh, while exactly 60 minutes
     * gives 3,600,000, which is not below the limit. A missing fetch time is never fresh, so the
     * callers clear the stored entry in that case.
     */
    private fun isFresh(fetchTime: Calendar?): Boolean {
        if (fetchTime == null) return false
        val now = Calendar.getInstance().timeInMillis
        return now - fetchTime.timeInMillis < cacheMaxAgeMillis
    }

    /**
     * Makes a single blocking read with no retry and no cache, so any network or decode exception
     * reaches the caller. The decoded array is copied into a new ArrayList; an empty JSON array
     * gives an empty list.
     */
    fun searchLocations(query: String): ArrayList<Location> {
        val url = ApiUrls.search(query)
        val json = url.readBytes().toString(Charsets.UTF_8)
        return this.json.decodeFromString<Array<Location>>(json).toCollection(arrayListOf())
    }

    /**
     * Builds a diagnostic suffix shaped like " [ CONN(4G, online),CELL,BAT(80),PWR(...),CPU(...)
     * ]". It always starts with a space so callers can append it directly to a message. Each
     * section is added only when its API level and permission checks pass, so the set of entries
     * differs between devices. When checkPing is true, it also makes one blocking request, so
     * callers should expect extra latency on that call.
     */
    @Throws(IOException::class)
    fun describeNetwork(context: Context, checkPing: Boolean): String {

        var logLine = ""
        val service = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
        val listAddon : MutableList<String> = mutableListOf()

        // The connectivity and battery entries are added only on API M or later, and only when the
        // system service really is a ConnectivityManager. Otherwise the CONN, transport and BAT
        // entries are all absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && service is ConnectivityManager) {
            val activeNetworkInfo = service.activeNetworkInfo

            // The status stays "unknown" when there is no active network. For example, with no
            // active network the entry becomes "CONN(unknown)" through the else branch below.
            var status = "unknown"
            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.isConnected) {
                    status = "online"
                } else {
                    status = "offline"
                }
            }
            // Only mobile networks get a generation label. Subtypes are grouped into 2G, 3G, 4G or
            // 5G, and any subtype not listed becomes "?", which gives entries such as "CONN(?,
            // online)".
            if (activeNetworkInfo != null && activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                listAddon.add("CONN(" +  when(activeNetworkInfo.subtype) {
                    in arrayOf(TelephonyManager.NETWORK_TYPE_GPRS,
                        TelephonyManager.NETWORK_TYPE_EDGE,
                        TelephonyManager.NETWORK_TYPE_CDMA,
                        TelephonyManager.NETWORK_TYPE_1xRTT,
                        TelephonyManager.NETWORK_TYPE_IDEN,
                        TelephonyManager.NETWORK_TYPE_GSM,
                     ) -> "2G"
                    in arrayOf(TelephonyManager.NETWORK_TYPE_UMTS,
                        TelephonyManager.NETWORK_TYPE_EVDO_0,
                        TelephonyManager.NETWORK_TYPE_EVDO_A,
                        TelephonyManager.NETWORK_TYPE_HSDPA,
                        TelephonyManager.NETWORK_TYPE_HSUPA,
                        TelephonyManager.NETWORK_TYPE_TD_SCDMA,
                        TelephonyManager.NETWORK_TYPE_HSPA,
                        TelephonyManager.NETWORK_TYPE_HSPAP,
                        TelephonyManager.NETWORK_TYPE_EVDO_B,
                        TelephonyManager.NETWORK_TYPE_EHRPD,
                    ) -> "3G"
                    in arrayOf(TelephonyManager.NETWORK_TYPE_LTE,
                        TelephonyManager.NETWORK_TYPE_IWLAN,
                        19, // NETWORK_TYPE_LTE_CA, hidden in the SDK
                    ) -> "4G"
                    TelephonyManager.NETWORK_TYPE_NR -> "5G"             // 5G
                    else -> "?"
                } + ", " + status + ")")
            } else {
                // Wi-Fi, other non-mobile networks, and the no-network case all produce just the
                // status.
                listAddon.add("CONN($status)")
            }

            // Several transports can be reported for one network, for example CELL and VPN
            // together. A null capabilities object adds nothing.
            val activeNetwork = service.activeNetwork
            val actNetwork = service.getNetworkCapabilities(activeNetwork)
            actNetwork?.let { capabilities ->
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    listAddon.add("CELL")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    listAddon.add("WIFI")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
                    listAddon.add("LOWPAN")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                    listAddon.add("BLUETOOTH")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    listAddon.add("VPN")
                }
            }
            // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage, so a value of 80
            // is logged as "BAT(80)".
            val bm = context.applicationContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            val batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

            listAddon.add("BAT($batLevel)")
        }

        val telephonyManager = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The cell list is read only above API Q, and only with fine location granted. Without
        // that permission, FINE_LOC_FALSE is recorded at any API level. On Q or lower with the
        // permission granted, no cell entry is added.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
        {
            // map is used only for its side effect: each visible cell appends one CELL entry with
            // its short operator name and signal level. If the operator name is null, the text
            // "null" is written into the entry.
            telephonyManager.allCellInfo.map { listAddon.add("CELL(${it.cellIdentity.operatorAlphaShort}, Level_${it.cellSignalStrength.level})") }
        } else  if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            listAddon.add("FINE_LOC_FALSE")
        }
        // The Wi-Fi radio on/off state is reported only on API TIRAMISU or later, and only when
        // the network-state permission check passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_NETWORK_STATE
            ) == PackageManager.PERMISSION_GRANTED)
        {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiEnabled = wifiManager.isWifiEnabled
            listAddon.add("WIFI-" + if (wifiEnabled) "ON" else "OFF")
        }

        val powerManager = context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The three flags are combined into one entry in a fixed order: idle mode, power
            // saving, then screen state. An example is "PWR(NOT_IDLE, NORMAL, SCREEN_ON)".
            listAddon.add("PWR(" + (if (powerManager.isDeviceIdleMode)  "IDLE" else "NOT_IDLE") + ", "+ (if (powerManager.isPowerSaveMode)  "PWR_SAVE" else "NORMAL") + ", "+ (if (powerManager.isInteractive)  "SCREEN_ON" else "SCREEN_OFF") + ")")
        }

        // This entry is added on every call, with CpuInfo names joined by commas.
        listAddon.add("CPU(" + CpuInfo.names().joinToString(",") + ")")

        // Every exception from the ping read is caught, so a failed ping only adds PING_FAILED and
        // never escapes describeNetwork. The response body is discarded.
        if (checkPing) {
            try {
                val url = URL("https://backup.weather.example/")
                url.readBytes()
                listAddon.add("PING_SUCCESS")

            } catch (e: Exception) {
                listAddon.add("PING_FAILED")
            }
        }

        // listAddon always holds at least the CPU entry when this line is reached, so the brackets
        // are never empty.
        logLine += " [ ${listAddon.joinToString(",")} ]"

        return logLine
    }

    /**
     * The pattern below is shared by all six forecast fetchers, so a change to one usually needs
     * the same change in the others. The id selects the widget's entry in WidgetSettingsStore, and
     * the geonameId selects the place on the server.
     */
    suspend fun daysIntervalGeonameId(context : Context, id: Int, geonameId: Int) : Array<IntervalDays>? {
        val url = ApiUrls.daysByGeonameId(geonameId)
        // A read failure and a JSON decode failure are both caught and retried in the same way. A
        // malformed response is therefore fetched again up to five times.
        for (attempt in 1..maxRetries) {
            try {
                val json = url.readBytes().toString(Charsets.UTF_8)
                return this.json.decodeFromString<Array<IntervalDays>>(json)
            } catch (e: Exception) {
                var logLine = ""
                try {
                    // The ping runs only on the final attempt. Any failure inside describeNetwork
                    // is logged and swallowed so that it cannot abort the retry loop.
                    logLine += describeNetwork(context, attempt == maxRetries)
                } catch(e: Exception) {
                    android.util.Log.e("WeatherApp", "Could not create log addon " + e.message)
                }
                // Analytics receives the network snapshot, while the Logcat line below leaves it
                // out.
                Analytics.get(context).log(
                    "Could not load data - $url - ${e.javaClass.simpleName}: ${e.message} - retry $attempt $logLine"
                )
                android.util.Log.e("WeatherApp", "Could not load data - $url - ${e.javaClass.simpleName}: ${e.message} - retry $attempt")
                // The pause grows linearly: 2, 4, 6, 8 and 10 seconds for attempts 1 to 5. It also
                // runs after the fifth failure, so a fully failed fetch waits 30 seconds before
                // the cache is checked. delay suspends the coroutine without blocking a thread.
                delay(1000L * attempt * 2)
            }
        }
        // Network failed after all retries. Check cache.
        val fetchTime = WidgetSettingsStore.getForecastFetchTime(context, id)
        // Fresh and present gives the decoded stored copy. Fresh but missing falls through to
        // null. Stale or never fetched clears the entry and returns null.
        if (isFresh(fetchTime)) {
            android.util.Log.i("WeatherApp", "Using cached data")
            val cached = WidgetSettingsStore.readValue(context, id, "forecast")
            if (cached != null) {
                // A stored copy that no longer decodes throws here, because this decode is outside
                // the try block.
                return this.json.decodeFromString<Array<IntervalDays>>(cached)
            }
        } else {
            android.util.Log.i("WeatherApp", "Cache data expired")
            WidgetSettingsStore.clearForecast(context, id)
        }
        // Returning null is the signal that neither the network nor the cache produced data.
        return null
    }

    /**
     * Works like daysIntervalGeonameId, including the retry schedule and the cache rules, but the
     * place is given by coordinates passed to ApiUrls.daysByGps.
     */
    suspend fun daysIntervalGps(context : Context, id: Int, latitude: Double, longitude: Double) : Array<IntervalDays>? {
        val url = ApiUrls.daysByGps(latitude, longitude)
        for (attempt in 1..maxRetries) {
            try {
                val json = url.readBytes().toString(Charsets.UTF_8)
                return this.json.decodeFromString<Array<IntervalDays>>(json)
            } catch (e: Exception) {
                var logLine = ""
                try {
                    logLine += describeNetwork(context, attempt == maxRetries)
                } catch(e: Exception) {
                    android.util.Log.e("WeatherApp", "Could not create log addon " + e.message)
                }
                Analytics.get(context).log(
                    "Could not load data - $url - ${e.javaClass.simpleName}: ${e.message} - retry $attempt $logLine"
                )
                android.util.Log.e("WeatherApp", "Could not load data - $url - ${e.javaClass.simpleName}: ${e.message} - retry $attempt")
                delay(1000L * attempt * 2)
            }
        }
        // Network failed after all retries. Check cache.
        val fetchTime = WidgetSettingsStore.getForecastFetchTime(context, id)
        if (isFresh(fetchTime)) {
            android.util.Log.i("WeatherApp", "Using cached data")
            val cached = WidgetSettingsStore.readValue(context, id, "forecast")
            if (cached != null) {
                return this.json.decodeFromString<Array<IntervalDays>>(cached)
            }
        } else {
            android.util.Log.i("WeatherApp", "Cache data expired")
            WidgetSettingsStore.clearForecast(context, id)
        }
        return null
    }

    /**
     * Works like daysIntervalGeonameId but decodes IntervalHours from the hourly endpoint.
     */
    suspend fun hoursIntervalGeonameId(context : Context, id: Int, geonameId: Int) : Array<IntervalHours>? {
        val url = ApiUrls.hoursByGeonameId(geonameId)
        for (attempt in 1..maxRetries) {
            try {
                val json = url.readBytes().toString(Charsets.UTF_8)
                return this.json.decodeFromString<Array<IntervalHours>>(json)
            } catch (e: Exception) {
                var logLine = ""
                try {
                    logLine += describeNetwork(context, attempt == maxRetries)
                } catch(e: Exception) {
                    android.util.Log.e("WeatherApp", "Could not create log addon " + e.message)
                }
                Analytics.get(context).log(
                    "Could not load data - $url - ${e.javaClass.simpleName}: ${e.message} - retry $attempt $logLine"
                )
                android.util.Log.e("WeatherApp", "Could not load data - $url - ${e.javaClass.simpleName}: ${e.message} - retry $attempt")
                delay(1000L * attempt * 2)
            }
        }
        // Network failed after all retries. Check cache.
        val fetchTime = WidgetSettingsStore.getForecastFetchTime(context, id)
        if (isFresh(fetchTime)) {
            android.util.Log.i("WeatherApp", "Using cached data")
            // Reads the same "forecast" entry as the daily fetchers and decodes it as
            // IntervalHours. The stored JSON must therefore have been written in the hourly shape
            // for this decode to succeed.
            val cached = WidgetSettingsStore.readValue(context, id, "forecast")
            if (cached != null) {
                return this.json.decodeFromString<Array<IntervalHours>>(cached)
            }
        } else {
            android.util.Log.i("WeatherApp", "Cache data expired")
            WidgetSettingsStore.clearForecast(context, id)
        }
        return null
    }

    /**
     * Works like hoursIntervalGeonameId, with the place given by latitude and longitude.
     */
    suspend fun hoursIntervalGps(context : Context, id: Int, latitude: Double, longitude: Double) : Array<IntervalHours>? {
        val url = ApiUrls.hoursByGps(latitude, longitude)
        for (attempt in 1..maxRetries) {
            try {
                val json = url.readBytes().toString(Charsets.UTF_8)
                return this.json.decodeFromString<Array<IntervalHours>>(json)
            } catch (e: Exception) {
                var logLine = ""
                try {
                    logLine += describeNetwork(context, attempt == maxRetries)
                } catch(e: Exception) {
                    android.util.Log.e("WeatherApp", "Could not create log addon " + e.message)
                }
                Analytics.get(context).log(
                    "Could not load data - $url - ${e.javaClass.simpleName}: ${e.message} - retry $attempt $logLine"
                )
                android.util.Log.e("WeatherApp", "Could not load data - $url - ${e.javaClass.simpleName}: ${e.message} - retry $attempt")
                delay(1000L * attempt * 2)
            }
        }
        // Network failed after all retries. Check cache.
        val fetchTime = WidgetSettingsStore.getForecastFetchTime(context, id)
        if (isFresh(fetchTime)) {
            android.util.Log.i("WeatherApp", "Using cached data")
            val cached = WidgetSettingsStore.readValue(context, id, "forecast")
            if (cached != null) {
                return this.json.decodeFromString<Array<IntervalHours>>(cached)
            }
        } else {
            android.util.Log.i("WeatherApp", "Cache data expired")
            WidgetSettingsStore.clearForecast(context, id)
        }
        return null
    }

    /**
     * Works like the other forecast fetchers, but decodes ShortTerm records from the short-term
     * endpoint.
     */
    suspend fun shortTermGeonameId(context : Context, id: Int, geonameId: Int) : Array<ShortTerm>? {
        val url = ApiUrls.shortTermByGeonameId(geonameId)
        for (attempt in 1..maxRetries) {
            try {
                val json = url.readBytes().toString(Charsets.UTF_8)
                return this.json.decodeFromString<Array<ShortTerm>>(json)
            } catch (e: Exception) {
                var logLine = ""
                try {
                    logLine += describeNetwork(context, attempt == maxRetries)
                } catch(e: Exception) {
                    android.util.Log.e("WeatherApp", "Could not create log addon " + e.message)
                }
                Analytics.get(context).log(
                    "Could not load data - $url - ${e.javaClass.simpleName}: ${e.message} - retry $attempt $logLine"
                )
                android.util.Log.e("WeatherApp", "Could not load data - $url - ${e.javaClass.simpleName}: ${e.message} - retry $attempt")
                delay(1000L * attempt * 2)
            }
        }
        // Network failed after all retries. Check cache.
        val fetchTime = WidgetSettingsStore.getForecastFetchTime(context, id)
        if (isFresh(fetchTime)) {
            android.util.Log.i("WeatherApp", "Using cached data")
            val cached = WidgetSettingsStore.readValue(context, id, "forecast")
            if (cached != null) {
                // Fresh stored JSON from the shared "forecast" entry must match the ShortTerm
                // shape, or the exception from this decode reaches the caller.
                return this.json.decodeFromString<Array<ShortTerm>>(cached)
            }
        } else {
            android.util.Log.i("WeatherApp", "Cache data expired")
            WidgetSettingsStore.clearForecast(context, id)
        }
        return null
    }

    /**
     * Works like shortTermGeonameId, with the place given by coordinates.
     */
    suspend fun shortTermGps(context : Context, id: Int, latitude: Double, longitude: Double) : Array<ShortTerm>? {
        val url = ApiUrls.shortTermByGps(latitude, longitude)
        for (attempt in 1..maxRetries) {
            try {
                val json = url.readBytes().toString(Charsets.UTF_8)
                return this.json.decodeFromString<Array<ShortTerm>>(json)
            } catch (e: Exception) {
                var logLine = ""
                try {
                    logLine += describeNetwork(context, attempt == maxRetries)
                } catch(e: Exception) {
                    android.util.Log.e("WeatherApp", "Could not create log addon " + e.message)
                }
                Analytics.get(context).log(
                    "Could not load data - $url - ${e.javaClass.simpleName}: ${e.message} - retry $attempt $logLine"
                )
                android.util.Log.e("WeatherApp", "Could not load data - $url - ${e.javaClass.simpleName}: ${e.message} - retry $attempt")
                delay(1000L * attempt * 2)
            }
        }
        // Network failed after all retries. Check cache.
        val fetchTime = WidgetSettingsStore.getForecastFetchTime(context, id)
        if (isFresh(fetchTime)) {
            android.util.Log.i("WeatherApp", "Using cached data")
            val cached = WidgetSettingsStore.readValue(context, id, "forecast")
            if (cached != null) {
                return this.json.decodeFromString<Array<ShortTerm>>(cached)
            }
        } else {
            android.util.Log.i("WeatherApp", "Cache data expired")
            WidgetSettingsStore.clearForecast(context, id)
        }
        return null
    }

    /**
     * The parameter order is geonameId then id, which is the reverse of the geoname fetchers
     * above, so callers must pass the arguments in this order. The response is a single object
     * rather than an array.
     */
    suspend fun warningLevel(context : Context, geonameId: Int, id: Int) : WarningLevel? {
        val url = ApiUrls.warningsByGeonameId(geonameId)
        for (attempt in 1..maxRetries) {
            try {
                val json = url.readBytes().toString(Charsets.UTF_8)

                return this.json.decodeFromString<WarningLevel>(json)
            } catch (e: Exception) {
                var logLine = ""
                try {
                    logLine += describeNetwork(context, attempt == maxRetries)
                } catch(e: Exception) {
                    android.util.Log.e("WeatherApp", "Could not create log addon " + e.message)
                }
                Analytics.get(context).log(
                    "Could not load data - $url - ${e.javaClass.simpleName}: ${e.message} - retry $attempt $logLine"
                )
                android.util.Log.e("WeatherApp", "Could not load data - $url - ${e.javaClass.simpleName}: ${e.message} - retry $attempt")
                delay(1000L * attempt * 2)
            }
        }
        // Network failed after all retries. Check cache.
        val warningsFetchTime = WidgetSettingsStore.getWarningsFetchTime(context, id)
        // Warnings use their own fetch time and their own "warnings" entry, so their freshness is
        // tracked separately from the forecast.
        if (isFresh(warningsFetchTime)) {
            android.util.Log.i("WeatherApp", "Using cached warnings data")
            val cached = WidgetSettingsStore.readValue(context, id, "warnings")
            // A fresh fetch time with no stored entry gives a null result, which is returned as
            // null below.
            val result = if (cached != null) {
                this.json.decodeFromString<WarningLevel>(cached)
            } else null
            // A copy restored from storage is flagged through Cacheable, so consumers can tell it
            // apart from a live response. Live results returned in the loop are never flagged.
            if (result is Cacheable) {
                result.setFromCache(true)
            }
            return result
        } else {
            android.util.Log.i("WeatherApp", "Cache data expired (warnings)")
            // An expired warnings entry is cleared while any forecast entry for the same widget is
            // left in place.
            WidgetSettingsStore.clearWarnings(context, id)
        }
        return null
    }

}
