/*
 * Widget provider with no overrides, so it inherits every AppWidgetProvider callback unchanged.
 */
package se.garlania.app.smhi_weather_app;

import android.appwidget.AppWidgetProvider;

public final class WeatherAppWidgetProvider extends AppWidgetProvider {
}
