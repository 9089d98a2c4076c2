/*
 * A JUnit rule: before starts the forecast server on port 0 and publishes its address, and after
 * stops it at once and clears the property so no later test reaches a closed port.
 */
package app.http

import backend.ForecastServer
import com.sun.net.httpserver.HttpServer
import org.junit.rules.ExternalResource

/** Starts the backend stand-in on a free loopback port for each test and points the app's base URL at it. */
class Backend : ExternalResource() {
    lateinit var server: HttpServer

    override fun before() {
        server = ForecastServer.start(0)
        System.setProperty("weather.api.base", "http://127.0.0.1:${server.address.port}")
    }

    override fun after() {
        server.stop(0)
        System.clearProperty("weather.api.base")
    }
}
