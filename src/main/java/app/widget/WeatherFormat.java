/*
 * Shared formatting helpers for the widget: one number format that prints a comma as decimal
 * separator, a night-mode switch that acts only below Android 10, and a mapping from wind degrees
 * to compass labels.
 */
package app.widget;

import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import app.http.ThemeMode;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public final class WeatherFormat {

    /**
     * One instance is returned to every caller of getDecimalFormat, so a change to it affects all
     * formatting; the static block swaps in the comma separator at class load, so 2.5 prints as
     * "2,5".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat();

    static {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        decimalFormat.setDecimalFormatSymbols(symbols);
    }

    public static void setNightMode(ThemeMode theme) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }

        final int nightFlag;
        if (theme == ThemeMode.DARK) {
            nightFlag = AppCompatDelegate.MODE_NIGHT_YES;
        } else {
            nightFlag = AppCompatDelegate.MODE_NIGHT_NO;
        }
        AppCompatDelegate.setDefaultNightMode(nightFlag);
    }

    public static DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }

    /**
     * Each label covers a 45-degree sector centered on its direction, so 100 falls below 112.5 and
     * gives "O"; 340 and 10 both give "N", and so does any negative value.
     */
    public static String toWindDirection(int val) {
        if (val < 22.5) {
            return "N";
        } else if (val < 67.5) {
            return "NO";
        } else if (val < 112.5) {
            return "O";
        } else if (val < 157.5) {
            return "SO";
        } else if (val < 202.5) {
            return "S";
        } else if (val < 247.5) {
            return "SV";
        } else if (val < 292.5) {
            return "V";
        } else if (val < 337.5) {
            return "NV";
        } else {
            return "N";
        }
    }
}
