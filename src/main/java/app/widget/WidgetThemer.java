/*
 * Colors a widget's RemoteViews for a light or dark theme. applyThemeColors takes the theme from
 * the per-widget stored setting, or from the system night mode on Android 10 and later. It then
 * looks up color resources by ColorRole in one of two palettes and applies them to fixed groups of
 * view ids. On Android 10 and later only the two background groups are colored, using the stored
 * transparency; below that it also swaps icons and sets text colors, divider color and color
 * filters. Both palettes are also handed out through two getters.
 */
package app.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.forecast.WarningType;
import app.http.ThemeMode;
import app.http.WidgetSettingsStore;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import se.garlania.mobile.android.R;

/**
 * Applies light or dark theme colors and icons to widget RemoteViews.
 */
public final class WidgetThemer {

    /**
     * Below Android 10, every id here gets the PRIMARY_TEXT color; being a set, an id listed twice
     * is applied once.
     */
    private static final Set<Integer> primaryTextIds = SetsKt.setOf(
        R.id.timestamp,
        R.id.current_temperature,
        R.id.current_temperature_unit,
        R.id.feels_like_text,
        R.id.feels_like_value,
        R.id.feels_like_unit,
        R.id.wind_text_value,
        R.id.wind_value,
        R.id.left_paren,
        R.id.gust_value,
        R.id.right_paren,
        R.id.wind_unit,
        R.id.precipitation_value,
        R.id.precipitation_unit,
        R.id.suntimes,
        R.id.location_text,
        R.id.today,
        R.id.max_temp,
        R.id.max_temp_unit,
        R.id.timestep1_time_prefix,
        R.id.timestep1_time,
        R.id.timestep1_temp,
        R.id.timestep1_temp_unit,
        R.id.timestep1_wind_text,
        R.id.timestep1_wind,
        R.id.timestep1_wind_LP,
        R.id.timestep1_gust,
        R.id.timestep1_wind_RP,
        R.id.timestep2_time_prefix,
        R.id.timestep2_time,
        R.id.timestep2_temp,
        R.id.timestep2_temp_unit,
        R.id.timestep2_wind_text,
        R.id.timestep2_wind,
        R.id.timestep2_wind_LP,
        R.id.timestep2_gust,
        R.id.timestep2_wind_RP,
        R.id.timestep3_time_prefix,
        R.id.timestep3_time,
        R.id.timestep3_temp,
        R.id.timestep3_temp_unit,
        R.id.timestep3_wind_text,
        R.id.timestep3_wind,
        R.id.timestep3_wind_LP,
        R.id.timestep3_gust,
        R.id.timestep3_wind_RP,
        R.id.timestep4_time_prefix,
        R.id.timestep4_time,
        R.id.timestep4_temp,
        R.id.timestep4_temp_unit,
        R.id.timestep4_wind_text,
        R.id.timestep4_wind,
        R.id.timestep4_wind_LP,
        R.id.timestep4_gust,
        R.id.timestep4_wind_RP,
        R.id.timestep5_time_prefix,
        R.id.timestep5_time,
        R.id.timestep5_temp,
        R.id.timestep5_temp_unit,
        R.id.timestep5_wind_text,
        R.id.timestep5_wind,
        R.id.timestep5_wind_LP,
        R.id.timestep5_gust,
        R.id.timestep5_wind_RP,
        R.id.day1_name,
        R.id.day1_low_temp,
        R.id.day1_deg1,
        R.id.day1_high_temp,
        R.id.day1_deg2,
        R.id.day2_name,
        R.id.day2_low_temp,
        R.id.day2_deg1,
        R.id.day2_high_temp,
        R.id.day2_deg2,
        R.id.day3_name,
        R.id.day3_low_temp,
        R.id.day3_deg1,
        R.id.day3_high_temp,
        R.id.day3_deg2,
        R.id.hour1_temp,
        R.id.hour1_temp_unit,
        R.id.hour2_temp,
        R.id.hour2_temp_unit,
        R.id.hour3_temp,
        R.id.hour3_temp_unit,
        R.id.hour4_temp,
        R.id.hour4_temp_unit,
        R.id.svg_high_temp1,
        R.id.svg_high_temp2,
        R.id.svg_high_temp3,
        R.id.svg_fire,
        R.id.place_name
    );
    /**
     * Applied after the primary set, so an id in both sets would end up with the SECONDARY_TEXT
     * color.
     */
    private static final Set<Integer> secondaryTextIds = SetsKt.setOf(
        R.id.pipe,
        R.id.min_temp,
        R.id.min_temp_unit,
        R.id.timestep1_wind_unit,
        R.id.th_day,
        R.id.th_low,
        R.id.th_high,
        R.id.th_day_symbol,
        R.id.th_night_symbol,
        R.id.th_precip,
        R.id.hour1_time,
        R.id.hour2_time,
        R.id.hour3_time,
        R.id.hour4_time,
        R.id.region
    );
    /**
     * These get the primary background color with the transparency alpha; the vertical dividers
     * share that color rather than the DIVIDER role.
     */
    private static final Integer[] backgroundIds = {
        R.id.widget_content,
        R.id.vertical_divider1,
        R.id.vertical_divider2,
        R.id.vertical_divider3,
        R.id.vertical_divider4
    };
    private static final Integer[] secondaryBackgroundIds = {
        R.id.widget_secondary_content
    };
    private static final Integer[] dividerIds = {
        R.id.divider_line
    };
    private static final Integer[] iconFilterIds = {
        R.id.svg_adjustment
    };
    /**
     * Keyed by drawable resource, each value listing the image views that show it; the dark map
     * covers the same views, so switching theme replaces each of these icons.
     */
    private static final Map<Integer, Integer[]> lightIconResources = MapsKt.mapOf(
        TuplesKt.to(R.drawable.logo, new Integer[]{R.id.logo}),
        TuplesKt.to(R.drawable.adjustment, new Integer[]{R.id.open_configuration_button}),
        TuplesKt.to(R.drawable.sunrise, new Integer[]{R.id.suntimes_symbol}),
        TuplesKt.to(R.drawable.chevron_right, new Integer[]{R.id.chevron_right})
    );
    private static final Map<Integer, Integer[]> darkIconResources = MapsKt.mapOf(
        TuplesKt.to(R.drawable.logo_dark_mode, new Integer[]{R.id.logo}),
        TuplesKt.to(R.drawable.adjustment_dark_mode, new Integer[]{R.id.open_configuration_button}),
        TuplesKt.to(R.drawable.sunrise_dark_mode, new Integer[]{R.id.suntimes_symbol}),
        TuplesKt.to(R.drawable.chevron_right_dark_mode, new Integer[]{R.id.chevron_right})
    );
    /**
     * The palettes hold color resource ids, not color values; ContextCompat.getColor resolves them
     * when applied. Both contain every ColorRole, so colors.get returns a value for any role.
     */
    private static final Map<ColorRole, Integer> lightColors = MapsKt.mapOf(
        TuplesKt.to(ColorRole.PRIMARY_TEXT, R.color.nadir),
        TuplesKt.to(ColorRole.SECONDARY_TEXT, R.color.cloud60),
        TuplesKt.to(ColorRole.PRIMARY_BG, R.color.zenith),
        TuplesKt.to(ColorRole.SECONDARY_BG, R.color.cloud10),
        TuplesKt.to(ColorRole.DIVIDER, R.color.cloud30),
        TuplesKt.to(ColorRole.INPUT, R.color.sky60),
        TuplesKt.to(ColorRole.INPUT_DISABLED, R.color.cloud60)
    );
    private static final Map<ColorRole, Integer> darkColors = MapsKt.mapOf(
        TuplesKt.to(ColorRole.PRIMARY_TEXT, R.color.zenith),
        TuplesKt.to(ColorRole.SECONDARY_TEXT, R.color.cloud40),
        TuplesKt.to(ColorRole.PRIMARY_BG, R.color.nadir),
        TuplesKt.to(ColorRole.SECONDARY_BG, R.color.cloud90),
        TuplesKt.to(ColorRole.DIVIDER, R.color.cloud70),
        TuplesKt.to(ColorRole.INPUT, R.color.sky40),
        TuplesKt.to(ColorRole.INPUT_DISABLED, R.color.cloud40)
    );

    /**
     * zeroPrecipitation lists precipitation text views to dim to the secondary color, with null
     * entries skipped; a null warningType leaves the warning icon untouched.
     */
    public static void applyThemeColors(final Context context, final RemoteViews r, final int widgetId, final List<Integer> zeroPrecipitation, final WarningType warningType) {
        ThemeMode theme = WidgetSettingsStore.loadTheme(context, widgetId);
     /* Check theme: on Android 10 and later the system night mode decides */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Masking uiMode keeps only the night bits; anything other than UI_MODE_NIGHT_YES,
            // including an undefined mode, gives LIGHT.
            final int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                theme = ThemeMode.DARK;
            } else {
                theme = ThemeMode.LIGHT;
            }
        }

        final Map<ColorRole, Integer> colors = theme == ThemeMode.LIGHT ? lightColors : darkColors;
        // The stored transparency is turned into an alpha byte by truncation: a transparency of 50
        // gives 50 × 2.55 = 127.5, so alpha 127.
        final int alpha = (int) ((100 - WidgetSettingsStore.loadTransparency(context, widgetId)) * 2.55);
        // Only the two background colors carry this alpha; text, dividers and filters stay opaque.
        final int backgroundColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, colors.get(ColorRole.PRIMARY_BG)), alpha);
        final int secondaryBackgroundColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, colors.get(ColorRole.SECONDARY_BG)), alpha);


     /* Update RemoteViews background colors */

        for (Integer i : backgroundIds) {
            r.setInt(i, "setBackgroundColor", backgroundColor);
        }
        for (Integer i : secondaryBackgroundIds) {
            r.setInt(i, "setBackgroundColor", secondaryBackgroundColor);
        }

        /* Post-android-10 stops here. */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }

        /* Update RemoteViews icons */

        for (Map.Entry<Integer, Integer[]> entry : (theme == ThemeMode.LIGHT ? lightIconResources : darkIconResources).entrySet()) {
            final int res = entry.getKey();
            final Integer[] ids = entry.getValue();
            for (int id : ids) {
                r.setImageViewResource(id, res);
            }
        }


        for (int id : primaryTextIds) {
            r.setTextColor(id, ContextCompat.getColor(context, colors.get(ColorRole.PRIMARY_TEXT)));
        }
        for (int id : secondaryTextIds) {
            r.setTextColor(id, ContextCompat.getColor(context, colors.get(ColorRole.SECONDARY_TEXT)));
        }
        // Runs after the secondary-text loop and recolors these views too; RemoteViews applies
        // actions in the order recorded, so this color replaces any earlier setTextColor on the
        // same view in this RemoteViews.
        for (Integer id : zeroPrecipitation) {
            if (id != null) {
                r.setTextColor(id, ContextCompat.getColor(context, colors.get(ColorRole.SECONDARY_TEXT)));
            }
        }
        for (int id : dividerIds) {
            r.setInt(id, "setBackgroundColor", ContextCompat.getColor(context, colors.get(ColorRole.DIVIDER)));
        }

        // The DIVIDER color is reused here as a color filter on the adjustment image rather than
        // as a background.
        for (int id : iconFilterIds) {
            r.setInt(id, "setColorFilter", ContextCompat.getColor(context, colors.get(ColorRole.DIVIDER)));
        }

        // Only these three warning types recolor the warning icon with the primary text color; any
        // other type or null leaves its filter as it was.
        if (warningType == WarningType.HIGH_TEMPERATURES || warningType == WarningType.GRASS_FIRE || warningType == WarningType.FOREST_FIRE) {
            r.setInt(R.id.warning_icon, "setColorFilter", ContextCompat.getColor(context, colors.get(ColorRole.PRIMARY_TEXT)));
        }
    }

    /**
     * The getters return the palette maps held by this class, so callers resolve the same resource
     * ids the widget uses.
     */
    public static Map<ColorRole, Integer> getDarkColors() {
        return darkColors;
    }

    public static Map<ColorRole, Integer> getLightColors() {
        return lightColors;
    }

}
