/*
 * Each public function picks a state layout and a button helper and hands them to render. render
 * builds the RemoteViews, themes it, lets a new WidgetUpdater set the button, and pushes the views
 * to one widget id. The button lambdas take WidgetUpdater as receiver, so they call its helpers
 * directly.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import se.garlania.mobile.android.R

/**
 * Draws the widget states that have no forecast to show, each with the button that leads out of
 * it.
 */
object WidgetRenderer {

    /**
     * Draws the state layout in the widget's theme, with its button set up by [setupButton].
     */
    private fun render(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int, layout: Int,
                       setupButton: WidgetUpdater.(RemoteViews) -> Unit) {
        val view = RemoteViews(context.packageName, layout)
        // Passes a null warning level, since these states show no forecast.
        WidgetThemer.applyThemeColors(context, view, widgetId, emptyList(), null)
        WidgetUpdater().setupButton(view)
        // The theme and button are set before the push, because later changes to view would not
        // reach the widget.
        appWidgetManager.updateAppWidget(widgetId, view)
    }

    /**
     * Neither a place nor GPS is set: the widget asks to be configured.
     */
    fun renderNoLocation(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) =
        render(context, appWidgetManager, widgetId, R.layout.weather_widget_state_no_location) {
            setupConfigureButton(context, it, widgetId)
        }

    /**
     * Data Saver blocks background data on a metered network: the button opens its settings.
     */
    fun renderDataSaverState(context: Context, appWidgetManager: AppWidgetManager, widgetIds: IntArray) {
        // Each id gets its own RemoteViews and its own update.
        for (widgetId in widgetIds) {
            render(context, appWidgetManager, widgetId, R.layout.weather_widget_state_data_saver) {
                setupDataSaverButton(context, it)
            }
        }
    }

    /**
     * GPS mode without a location fix: the button opens the app's settings, where location can
     * be allowed.
     */
    fun showNoGpsLocation(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) =
        render(context, appWidgetManager, widgetId, R.layout.weather_widget_state_no_gps) {
            setupAppSettingsButton(context, it)
        }

    /**
     * No forecast could be fetched or read: the button asks widgetClass for a new update.
     */
    fun showNoForecast(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int, widgetClass: Class<*>) =
        render(context, appWidgetManager, widgetId, R.layout.weather_widget_state_no_forecast) {
            // widgetClass is passed on to the retry button, which asks that class for the new
            // update.
            setupRetryButton(context, it, widgetId, widgetClass)
        }
}
