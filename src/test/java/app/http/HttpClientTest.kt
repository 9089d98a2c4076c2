/*
 * Checks the HTTP client against the local forecast server: place search order and decoding,
 * forecasts and warnings fetched by place id or by coordinates, and the fall back to a stored copy
 * once the server is gone. Each test gets a fresh server from the Backend rule. The client keeps
 * its stored copies in the widget settings store under the widget id passed with each call, so the
 * ids 1 and 7 keep separate copies.
 */
package app.http

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.forecast.WarningType
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class HttpClientTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * One client serves all calls; it finds the server through the system property the rule sets
     * before each test.
     */
    private val client = HttpClient()
    private val stockholm = 2673730
    @get:Rule
    val backend = Backend()

    @Test
    fun searchGivesPlacesByPopulationAndNoneForAnUnknownName() {
        // Luleå comes before Lund in the data and the alphabet; Lund has more people.
        assertEquals(listOf("Lund", "Luleå"), client.searchLocations("lu").map { it.place })
        // single() fails unless exactly one place matches the prefix, so the decoded value is
        // checked as a whole.
        val oland = client.searchLocations("öl").single()
        // The same place decoded again is equal, type array included.
        assertEquals(oland, client.searchLocations("Öland").single())
        // The type field decodes to an array, so it is turned into a list to compare by content.
        assertEquals(listOf("ISL"), oland.type.toList())
        assertEquals("Borgholm", oland.municipality)
        assertEquals("Kalmar län", oland.county)
        assertEquals(emptyList<String>(), client.searchLocations("Atlantis").map { it.place })
    }

    @Test
    fun forecastsAndWarningsDecodeByIdAndByCoordinates() = runTest {
        // The second argument is the widget id whose stored copy the client uses; the third is the
        // place id.
        val shortTerm = client.shortTermGeonameId(context, 1, stockholm)!!
        assertEquals(2, shortTerm.size)
        assertEquals("Stockholm", shortTerm[0].name)
        assertEquals(true, shortTerm[0].sweden)
        assertEquals(6, shortTerm[0].timeSerie.size)
        // The second entry starts one hour later.
        assertEquals(shortTerm[0].timeSerie[1].time, shortTerm[1].timeSerie[0].time)
        // Coordinates go to the nearest place; Oslo is outside Sweden.
        val oslo = client.shortTermGps(context, 1, 59.9, 10.7)!!
        assertEquals(3143244, oslo[0].geonameId)
        assertEquals(false, oslo[0].sweden)

        val hours = client.hoursIntervalGeonameId(context, 1, stockholm)!!
        assertTrue(hours[0].intervalSerie.size >= 4)
        // The interval series starts at the second short-term step, not the first.
        assertEquals(hours[0].timeSerie[1].time, hours[0].intervalSerie[0].time)
        assertEquals("Lund", client.hoursIntervalGps(context, 1, 55.72, 13.2)!![0].name)

        val days = client.daysIntervalGeonameId(context, 1, stockholm)!![0].intervalSerie
        // LocalDate.toString gives ISO dates, so the expected times are today, tomorrow and the
        // day after as yyyy-MM-dd.
        assertEquals((0L..2L).map { LocalDate.now().plusDays(it).toString() }, days.map { it.time })
        assertEquals(listOf(14, 15, 16), days.map { it.max })
        assertEquals(listOf(3.9, 0.4, 0.0), days.map { it.tp })
        assertEquals(25, client.daysIntervalGps(context, 1, 65.6, 22.1)!![0].intervalSerie[0].nightWsymb2)

        // Unlike the forecast calls, warningLevel takes the place id before the widget id.
        assertEquals(WarningType.GRASS_FIRE, client.warningLevel(context, 2693678, 1)!!.level)
    }

    @Test
    fun withTheBackendDownAForecastUnderAnHourOldIsUsedAndAnOlderOneCleared() = runTest {
        // The first calls succeed and are stored under widget id 7; no widget needs to be placed
        // for the store to key on that id.
        WidgetSettingsStore.saveShortTermForecast(context, 7, client.shortTermGeonameId(context, 7, stockholm)!!)
        WidgetSettingsStore.saveWarnings(context, 7, client.warningLevel(context, 2693678, 7)!!)
        backend.server.stop(0)
        // A stored copy with a field the model lacks is read as the server's answers are.
        for (key in listOf("forecast", "warnings")) {
            val stored = WidgetSettingsStore.readValue(context, 7, key)!!
            // The first brace belongs to the outermost object, or to the first element when the
            // stored value is a list, so the unknown key lands at the top level of an entry.
            WidgetSettingsStore.putValue(context, 7, key, stored.replaceFirst("{", "{\"retired\":1,"))
        }

        val cached = client.shortTermGeonameId(context, 7, stockholm)!!
        assertTrue(cached[0].fromCache)
        assertEquals("Stockholm", cached[0].name)
        val warning = client.warningLevel(context, 2693678, 7)!!
        assertTrue(warning.fromCache)
        assertEquals(WarningType.GRASS_FIRE, warning.level)

        // 60 × 60 × 1000 is 3,600,000 ms; a copy exactly that old is too old to use.
        val hourAgo = Calendar.getInstance().timeInMillis - 60 * 60 * 1000
        WidgetSettingsStore.putValue(context, 7, "forecastFetchTime", hourAgo.toString())
        // With the server stopped and the copy too old, the call returns null and also deletes the
        // stored forecast and its fetch time, as the next two lines check.
        assertNull(client.shortTermGeonameId(context, 7, stockholm))
        assertNull(WidgetSettingsStore.readValue(context, 7, "forecast"))
        assertNull(WidgetSettingsStore.getForecastFetchTime(context, 7))
    }
}
