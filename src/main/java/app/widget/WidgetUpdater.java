/*
 * Builds widget content and click actions on RemoteViews. Each setup method attaches a
 * PendingIntent to one view: app settings, data saver settings, the main app launch, the configure
 * activity, or a retry broadcast. renderHeader and renderTimestep fill text, weather symbols and a
 * rotated wind arrow, finding drawables and per-timestep view ids by name through getResourceId;
 * renderTimestep returns a view id when precipitation is zero, matching the zeroPrecipitation list
 * WidgetThemer.applyThemeColors takes. updateLoader pushes a freshly inflated, themed layout
 * unless the widget's location already matches, and getUpdateMode decides from the stored fetch
 * time whether to update.
 */
package app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import app.analytics.Analytics;

import app.forecast.ShortTermTimeserie;
import app.forecast.WeatherSymbols;
import app.http.ThemeMode;
import app.http.UpdateType;
import app.http.WidgetSettingsStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import se.garlania.app.smhi_weather_app.MainActivity;
import se.garlania.app.smhi_weather_app.WeatherWidgetConfigureActivity;
import se.garlania.app.smhi_weather_app.model.Location;
import se.garlania.mobile.android.R;

public class WidgetUpdater {

    public final void setupAppSettingsButton(final Context context, final RemoteViews remoteViews) {

        // The "package:" URI makes the settings screen open on this app's own details page.
        Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + context.getPackageName()));

        int pendingFlags;
        // FLAG_IMMUTABLE exists only from API 23 (M), so older versions get FLAG_UPDATE_CURRENT
        // alone; the same choice is made in the other setup methods except the data saver one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            pendingFlags = PendingIntent.FLAG_IMMUTABLE
                | PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // Request code 0 is also used by the data saver button, but the two intents have different
        // actions, so the system keeps them as separate PendingIntents.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, appSettingsIntent, pendingFlags);
        Log.w("WeatherWidget", "Setting up gps settings button " + context.getPackageName());
        remoteViews.setOnClickPendingIntent(R.id.app_settings_button, pendingIntent);
    }

    /**
     * Set up click action on widget.
     */
    public final void setupWidgetClick(Context context, RemoteViews view, int widgetId, int geonameid) {
        // A zero geonameid is only logged and reported to analytics; the intent is still built and
        // carries "0".
        if (geonameid == 0) {
            Log.i("WeatherWidget", "Configuring app start with geonameid from widget: " + geonameid);
            Analytics.Companion.get(context).log("App started with zero geonameid");
        }
        Log.i("WeatherWidget", "Configuring app start with geonameid from widget: " + geonameid);
        Intent intent = new Intent(context, MainActivity.class);

        // SINGLE_TOP reuses MainActivity when it is already on top instead of starting another
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("geonameid", String.valueOf(geonameid));

        // The widget id as request code keeps one PendingIntent per widget; with
        // FLAG_UPDATE_CURRENT a shared code would let one widget's geonameid extra overwrite
        // another's.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, widgetId, intent, Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.widget_content, pendingIntent);
    }

    public final void setupConfigureButton(Context context, RemoteViews remoteViews, int widgetId) {
        // Show the logo and configure button on Android 10 and older.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            remoteViews.setViewVisibility(R.id.logo_and_button, View.VISIBLE);
        }

        Intent intent = new Intent(context, WeatherWidgetConfigureActivity.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);

        // Extras are ignored when the system matches PendingIntents, so the intent, widget id
        // extra included, is written as a URI and set as its data, making each widget's intent
        // distinct.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

        int pendingFlags;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            pendingFlags = PendingIntent.FLAG_IMMUTABLE
                | PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // Request code is again the widget id, so each widget keeps its own configure
        // PendingIntent.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, widgetId, intent, pendingFlags);
        remoteViews.setOnClickPendingIntent(R.id.open_configuration_button, pendingIntent);
    }

    /**
     * Intent to data saver settings.
     * sets the onClickPendingIntent on the data_saver_settings_button id
     * on the remoteViews provided
     *
     * @param context      Instance of the widget context
     * @param remoteViews  Where the button should render the Intent
     */
    public final void setupDataSaverButton(final Context context, final RemoteViews remoteViews) {

        Intent dataSaverIntent = new Intent(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS,
            Uri.parse("package:" + context.getPackageName()));
        // Unlike the other setup methods there is no version branch: FLAG_IMMUTABLE is passed on
        // every API level.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, dataSaverIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Log.w("WeatherWidget", "Setting up data saver settings button " + context.getPackageName());
        remoteViews.setOnClickPendingIntent(R.id.data_saver_settings_button, pendingIntent);
    }

    /**
     * Sets up the retry button to broadcast an update request to the given component.
     */
    public final void setupRetryButton(Context context, RemoteViews remoteViews, int requestCode, Class<?> component) {
        /* Send broadcast and ask for new update */
        Intent intent = new Intent(context, component);
        // The component passed in receives this custom action when the reload button is tapped.
        intent.setAction("se.garlania.app.smhi_weather_app.SMHI_UPDATE");
        int pendingFlags;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            pendingFlags = PendingIntent.FLAG_IMMUTABLE
                | PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // Calls with the same requestCode and component share one PendingIntent, which
        // FLAG_UPDATE_CURRENT updates in place.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode + 17, intent, pendingFlags);
        Log.w("WeatherWidget", "Setting up retry button");
        remoteViews.setOnClickPendingIntent(R.id.reload_button, pendingIntent);
    }

    /**
     * Looks up a resource id by name and type in this package.
     *
     * @return resource id, or 0 if not found
     */
    public final int getResourceId(final Context context, final String name, final String type) {
        // Used with type "id" for views such as "timestep2_temp" and with "drawable" for weather
        // symbols; an unknown name yields 0.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Update loading state
     *
     * @param ctx        Application context
     * @param manager    Widget manager
     * @param layoutId   Layout resource id
     * @param geonameid  Geonameid argument
     * @param widgetId   Widget ID for current instance
     */
    public final void updateLoader(final Context ctx, final AppWidgetManager manager, final int layoutId, Integer geonameid, int widgetId) {
        // Two early exits skip the loader: autolocation is on and a geonameid is given, or the
        // stored location has the given geonameid. A null geonameid always reaches the loader.
        boolean isAutolocating = WidgetSettingsStore.loadGpsSetting(ctx, widgetId);
        Location config = WidgetSettingsStore.loadLocation(ctx, widgetId);
        if (isAutolocating && geonameid != null) {
            return;
        }

        if (config != null && geonameid != null && Objects.equals(config.getGeonameid(), geonameid)) {
            return;
        } else {
            Log.i("WeatherWidget", "Determined that loader should be rendered");
            // A RemoteViews inflated from the layout carries none of the previously rendered
            // values, so the widget shows what the layout defines until the next render.
            final RemoteViews remoteViews = new RemoteViews(ctx.getPackageName(), layoutId);

            // An empty list and a null warning type mean no precipitation text is dimmed and the
            // warning icon is left alone.
            List<Integer> zeroPrecipitationIds = CollectionsKt.emptyList();

            //Set widget theme
            WidgetThemer.applyThemeColors(ctx, remoteViews, widgetId, zeroPrecipitationIds, null);

            setupConfigureButton(ctx, remoteViews, widgetId);
            // updateAppWidget replaces the widget's whole view with this one rather than merging
            // into it.
            manager.updateAppWidget(widgetId, remoteViews);
        }
    }

    /**
     * Render the header: place, current weather, today's max and min, sun times and the time it
     * was drawn.
     *
     * @param polarLabel Shown instead of the sun times when the sun does not rise or set, else null
     * @param now        Current timestep
     */
    public final void renderHeader(final RemoteViews view, final Context context, final String name, final int maxTemp, final int minTemp, final String sunrise, final String sunset, final String polarLabel, final ShortTermTimeserie now, final int widgetId) {
        Log.i("WeatherWidget", "Rendering header for widget " + widgetId);
        // Layouts name the place view location_text or place_name. RemoteViews skips the one a
        // layout lacks.
        view.setTextViewText(R.id.location_text, name);
        view.setTextViewText(R.id.place_name, name);
        // Numbers are written with String.valueOf and no unit; units live in their own views such
        // as current_temperature_unit.
        view.setTextViewText(R.id.current_temperature, String.valueOf(now.getTemp()));
        view.setTextViewText(R.id.feels_like_value, String.valueOf(now.getFeelsLike()));
        view.setTextViewText(R.id.wind_text_value, WeatherFormat.toWindDirection(now.getWindDirection()));
        view.setTextViewText(R.id.wind_value, String.valueOf(now.getWindSpeed()));
        view.setTextViewText(R.id.gust_value, String.valueOf(now.getGust()));
        // Uses the shared comma-separator format, so 1.5 shows as "1,5".
        view.setTextViewText(R.id.precipitation_value, WeatherFormat.getDecimalFormat().format(now.getPrecipitation()));
        view.setTextViewText(R.id.max_temp, String.valueOf(maxTemp));
        view.setTextViewText(R.id.min_temp, String.valueOf(minTemp));
        // With sunrise "04:12" and sunset "21:40" this shows "04:12 – 21:40" with an en dash; a
        // non-null polarLabel replaces both times.
        view.setTextViewText(R.id.suntimes, polarLabel != null ? polarLabel : sunrise + " \u2013 " + sunset);

        // The drawable name joins time of day and symbol after "large_"; a name with no drawable
        // gives id 0.
        int resId = getResourceId(context, "large_" + now.getTimeOfDay() + "_" + now.getWeatherSymbol(), "drawable");
        view.setImageViewResource(R.id.current_symbol, resId);
        view.setContentDescription(R.id.current_symbol, WeatherSymbols.getSymbolNames().get(now.getWeatherSymbol()));
        // Shows the device's current time when rendering, formatted HH:mm, not the forecast's own
        // time.
        view.setTextViewText(R.id.timestamp, new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
    }

    /**
     * Render a timestep to the remoteviews
     *
     * @param ctx  Application context
     * @param data Timeserie to render
     * @param i    Number of the timestep to set
     * @return View id of the precipitation text when there is no precipitation, otherwise null.
     */
    public final Integer renderTimestep(final RemoteViews r, final Context ctx, final ShortTermTimeserie data, final ThemeMode theme, final int i) {
        // View ids are found by name, so i = 3 targets "timestep3_time", "timestep3_temp" and so
        // on; an i with no such views in the layout gives id 0.
        r.setTextViewText(this.resourceIdOrDefault(ctx, "timestep" + i + "_time"), data.getTime());
        r.setTextViewText(this.resourceIdOrDefault(ctx, "timestep" + i + "_temp"), String.valueOf(data.getTemp()));
        int resId = getResourceId(ctx, "large_" + data.getTimeOfDay() + "_" + data.getWeatherSymbol(), "drawable");
        r.setImageViewResource(this.resourceIdOrDefault(ctx, "timestep" + i + "_symbol"), resId);
        r.setContentDescription(this.resourceIdOrDefault(ctx, "timestep" + i + "_symbol"), WeatherSymbols.getSymbolNames().get(data.getWeatherSymbol()));
        r.setTextViewText(this.resourceIdOrDefault(ctx, "timestep" + i + "_wind_text"), WeatherFormat.toWindDirection(data.getWindDirection()));
        r.setTextViewText(this.resourceIdOrDefault(ctx, "timestep" + i + "_wind"), String.valueOf(data.getWindSpeed()));
        r.setTextViewText(this.resourceIdOrDefault(ctx, "timestep" + i + "_gust"), String.valueOf(data.getGust()));

        // Rotate wind direction onto bitmap
        Bitmap src = BitmapFactory.decodeResource(ctx.getResources(), (theme == ThemeMode.DARK ? R.drawable.arrow_south_dark_mode : R.drawable.arrow_south));
        Matrix m = new Matrix();
        // postRotate takes degrees, so the south-pointing arrow is turned by the wind direction,
        // e.g. 90 turns it a quarter turn; createBitmap applies the matrix with filtering into a
        // new bitmap.
        m.postRotate(data.getWindDirection());
        Bitmap rotatedBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
        r.setBitmap(this.resourceIdOrDefault(ctx, "timestep" + i + "_wind_symbol"), "setImageBitmap", rotatedBitmap);

        double precipitation = data.getPrecipitation();
        int precipitationResId = this.resourceIdOrDefault(ctx, "timestep" + i + "_precip");
        // The number uses the comma format followed by " mm", e.g. 2.5 gives "2,5 mm".
        r.setTextViewText(precipitationResId, WeatherFormat.getDecimalFormat().format(precipitation) + " mm");

        // These are the same resources WidgetThemer uses for SECONDARY_TEXT and PRIMARY_TEXT in
        // each theme.
        final int zeroThemeColor = theme == ThemeMode.DARK ? R.color.cloud40 : R.color.cloud60;
        final int nonZeroThemeColor = theme == ThemeMode.DARK ? R.color.zenith : R.color.nadir;

        // Values below 0.005 count as no precipitation: 0.004 takes this branch, 0.005 does not.
        // The returned id lets the caller collect views to dim.
        if (precipitation < 0.005) {
            r.setTextColor(precipitationResId, ContextCompat.getColor(ctx, R.color.secondary_text_color));

            // On Android 10 and older a second setTextColor with the theme color follows;
            // RemoteViews applies actions in order, so it replaces the generic color set just
            // before.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                r.setTextColor(precipitationResId, ContextCompat.getColor(ctx, zeroThemeColor));
            }
            return precipitationResId;
        } else {
            r.setTextColor(precipitationResId, ContextCompat.getColor(ctx, R.color.primary_text_color));

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                r.setTextColor(precipitationResId, ContextCompat.getColor(ctx, nonZeroThemeColor));
            }

            // Null tells the caller this timestep's precipitation text needs no dimming.
            return null;
        }
    }

    /**
     * Shorthand for getResourceId with type "id", used for every per-timestep view lookup.
     */
    public int resourceIdOrDefault(Context ctx, String name) {
        return getResourceId(ctx, name, "id");
    }

    /**
     * REDRAW returns 1 at once, without reading the stored fetch time.
     */
    public final int getUpdateMode(final Context context, int widgetId, UpdateType updateType) {
        if (updateType == UpdateType.REDRAW) {
            return 1;
        }

        boolean updateSkipped = false;
        Calendar forecastFetchTime = WidgetSettingsStore.getForecastFetchTime(context, widgetId);
        if (forecastFetchTime != null) {
            // The update is skipped when the stored fetch time falls in the same clock hour of the
            // same day as now. With no stored fetch time it always updates.
            Calendar now = Calendar.getInstance();
            // With a fetch stored at 14:05, a call at 14:50 the same day is skipped, while a call
            // at 15:01 or at 14:05 the next day is not.
            updateSkipped = forecastFetchTime.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && forecastFetchTime.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
                    && forecastFetchTime.get(Calendar.HOUR_OF_DAY) == now.get(Calendar.HOUR_OF_DAY);
        }

        // The result is 1 when the update goes ahead and 0 when it is skipped.
        if (!updateSkipped) {
            return 1;
        } else {
            return 0;
        }
    }

}
