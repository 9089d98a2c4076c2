/*
 * Every backend URL is the base plus a fixed path. Ids and coordinates go in through their
 * toString, and the search text is form-encoded.
 */
package app.http

import java.net.URL
import java.net.URLEncoder

/**
 * The backend's addresses. The base URL is the JVM system property "weather.api.base", so runs
 * and tests can point the app at a server on this machine.
 */
object ApiUrls {
    /**
     * The property is read on every call, so a change applies to the next URL. Paths begin with /,
     * so a base ending in / gives a double slash.
     */
    private fun url(path: String) =
        URL(System.getProperty("weather.api.base", "https://api.weather.example") + path)

    /**
     * Form-encodes the query in UTF-8, so "Ås by" becomes %C3%85s+by.
     */
    fun search(query: String) = url("/search?q=" + URLEncoder.encode(query, "UTF-8"))
    fun shortTermByGeonameId(id: Int) = url("/forecast/shortterm/$id")
    /**
     * Coordinates go in through Double's toString, so latitude 1.5 and longitude 2.25 give
     * /forecast/shortterm/gps/1.5/2.25.
     */
    fun shortTermByGps(lat: Double, lon: Double) = url("/forecast/shortterm/gps/$lat/$lon")
    fun hoursByGeonameId(id: Int) = url("/forecast/hours/$id")
    fun hoursByGps(lat: Double, lon: Double) = url("/forecast/hours/gps/$lat/$lon")
    fun daysByGeonameId(id: Int) = url("/forecast/days/$id")
    fun daysByGps(lat: Double, lon: Double) = url("/forecast/days/gps/$lat/$lon")
    fun warningsByGeonameId(geonameId: Int) = url("/warnings/$geonameId")
}
