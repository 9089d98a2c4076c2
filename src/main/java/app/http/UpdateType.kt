/*
 * IntervalForecastUpdater reads REDRAW from storage; any other value fetches.
 */
package app.http

/**
 * RELOAD fetches a new forecast; REDRAW draws the stored one again without a network call.
 */
enum class UpdateType {
    RELOAD,
    REDRAW
}
