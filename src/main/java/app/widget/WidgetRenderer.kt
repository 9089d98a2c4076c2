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
     * Neither a place nor GPS is set: the widget asks to be configured.
     */
    fun renderNoLocation(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) {
        val view = RemoteViews(context.packageName, R.layout.weather_widget_state_no_location)
        WidgetThemer.applyThemeColors(context, view, widgetId, emptyList(), null)
        WidgetUpdater().setupConfigureButton(context, view, widgetId)
        appWidgetManager.updateAppWidget(widgetId, view)
    }

    /**
     * Data Saver blocks background data on a metered network: the button opens its settings.
     */
    fun renderDataSaverState(context: Context, appWidgetManager: AppWidgetManager, widgetIds: IntArray) {
        for (widgetId in widgetIds) {
            val view = RemoteViews(context.packageName, R.layout.weather_widget_state_data_saver)
            WidgetThemer.applyThemeColors(context, view, widgetId, emptyList(), null)
            WidgetUpdater().setupDataSaverButton(context, view)
            appWidgetManager.updateAppWidget(widgetId, view)
        }
    }

    /**
     * GPS mode without a location fix: the button opens the app's settings, where location can
     * be allowed.
     */
    fun showNoGpsLocation(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) {
        val view = RemoteViews(context.packageName, R.layout.weather_widget_state_no_gps)
        WidgetThemer.applyThemeColors(context, view, widgetId, emptyList(), null)
        WidgetUpdater().setupAppSettingsButton(context, view)
        appWidgetManager.updateAppWidget(widgetId, view)
    }

    /**
     * No forecast could be fetched or read: the button asks widgetClass for a new update.
     */
    fun showNoForecast(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int, widgetClass: Class<*>) {
        val view = RemoteViews(context.packageName, R.layout.weather_widget_state_no_forecast)
        WidgetThemer.applyThemeColors(context, view, widgetId, emptyList(), null)
        WidgetUpdater().setupRetryButton(context, view, widgetId, widgetClass)
        appWidgetManager.updateAppWidget(widgetId, view)
    }
}
