/*
 * Widget provider that supplies the shared WeatherWidgetProvider base with its own class, a main
 * and a loader layout, and the SHORT_TERM interval. onEnabled schedules this class's alarms.
 * onReceive passes every broadcast to updateWidgets after the base, and onUpdate renders the given
 * ids with a reload.
 */
package se.garlania.app.smhi_weather_app;

import app.location.WeatherWidgetProvider;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import app.forecast.IntervalType;

import app.http.UpdateType;

import se.garlania.mobile.android.R;

public final class WeatherWidgetS1 extends WeatherWidgetProvider {

    @Override
    public void onEnabled(Context context) {
        scheduleAlarms(context, WeatherWidgetS1.class);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base handling comes first; updateWidgets then sees every action received.
        super.onReceive(context, intent);

        updateWidgets(context, intent, WeatherWidgetS1.class, R.layout.weather_widget_s1, R.layout.weather_widget_s1_loader, IntervalType.SHORT_TERM);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // RELOAD is passed on every system update, with the same layouts and interval as
        // onReceive.
        renderWidgets(context, appWidgetIds, R.layout.weather_widget_s1, R.layout.weather_widget_s1_loader, IntervalType.SHORT_TERM, WeatherWidgetS1.class, UpdateType.RELOAD);
    }
}
