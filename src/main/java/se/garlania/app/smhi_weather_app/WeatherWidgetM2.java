/*
 * Widget provider that supplies the shared WeatherWidgetProvider base with its own class, a main
 * and a loader layout, and the HOURLY_INTERVAL type. onEnabled schedules alarms for the class.
 * onReceive runs the base handling and then updateWidgets for every broadcast, and onUpdate
 * renders the given ids with a reload.
 */
package se.garlania.app.smhi_weather_app;

import app.location.WeatherWidgetProvider;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import app.forecast.IntervalType;

import app.http.UpdateType;

import se.garlania.mobile.android.R;

public final class WeatherWidgetM2 extends WeatherWidgetProvider {

    @Override
    public void onEnabled(Context context) {
        scheduleAlarms(context, WeatherWidgetM2.class);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base handles the intent first; updateWidgets then receives every intent.
        super.onReceive(context, intent);

        updateWidgets(context, intent, WeatherWidgetM2.class, R.layout.weather_widget_m2, R.layout.weather_widget_m2_loader, IntervalType.HOURLY_INTERVAL);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Layouts and interval match onReceive, so updates from either path use the same hourly
        // setup; RELOAD is always passed.
        renderWidgets(context, appWidgetIds, R.layout.weather_widget_m2, R.layout.weather_widget_m2_loader, IntervalType.HOURLY_INTERVAL, WeatherWidgetM2.class, UpdateType.RELOAD);
    }
}
