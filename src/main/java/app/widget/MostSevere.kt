/*
 * Chooses the warning icon on a widget's RemoteViews and returns the warning level it found. Only
 * when the location is flagged as Swedish does it ask HttpClient for the level. In that case it
 * stores fresh results for the widget and sets the icon image and its accessibility text by level.
 * A null or unlisted level hides the icon again. In every other case the icon is hidden and NONE
 * is returned, so callers can pass the result on without checking the location first.
 */
package app.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import app.forecast.WarningType
import app.http.HttpClient
import app.http.WidgetSettingsStore
import se.garlania.mobile.android.R

/**
 * isSweden is nullable and only true counts, so null is handled the same as false.
 */
suspend fun mostSevereWarningLevel(
    view: RemoteViews,
    context: Context,
    isSweden: Boolean?,
    geonameId: Int,
    widgetId: Int
): WarningType {
    if (isSweden == true) {
        val client = HttpClient()
        val warning = client.warningLevel(context, geonameId, widgetId)
        // Results marked fromCache were already stored, so only freshly fetched warnings are
        // written back for this widget.
        if (warning != null && !warning.fromCache)
            WidgetSettingsStore.saveWarnings(context, widgetId, warning)

        // A failed or empty fetch yields NONE here, and the same null level selects the hiding
        // branch below.
        val mostWarningLevel = warning?.level ?: WarningType.NONE
        Log.i("SMHI", "Warning level: $warning")

        // Made visible up front so each level branch only has to set the image and text; the
        // fallback branch undoes this.
        view.setViewVisibility(R.id.warning_icon, View.VISIBLE)

        when (warning?.level) {
            WarningType.RED -> {
                // The three colour levels are decoded into bitmaps, while the fire and temperature
                // levels below are set by resource id instead.
                val icon = BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.kbvv_red
                )
                view.setContentDescription(
                    R.id.warning_icon,
                    context.resources.getText(R.string.red)
                )
                view.setImageViewBitmap(R.id.warning_icon, icon)
            }

            WarningType.ORANGE -> {
                val icon = BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.kbvv_orange
                )
                view.setContentDescription(
                    R.id.warning_icon,
                    context.resources.getText(R.string.orange)
                )
                view.setImageViewBitmap(R.id.warning_icon, icon)
            }

            WarningType.YELLOW -> {
                val icon = BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.kbvv_yellow
                )
                view.setContentDescription(
                    R.id.warning_icon,
                    context.resources.getText(R.string.yellow)
                )
                view.setImageViewBitmap(R.id.warning_icon, icon)
            }

            WarningType.FOREST_FIRE -> {
                view.setImageViewResource(
                    R.id.warning_icon, R.drawable.kbvv_forest_fire_svg
                )
                view.setContentDescription(
                    R.id.warning_icon,
                    context.resources.getText(R.string.forest_fire)
                )
            }

            WarningType.GRASS_FIRE -> {
                view.setImageViewResource(
                    R.id.warning_icon, R.drawable.kbvv_grass_fire_svg
                )
                view.setContentDescription(
                    R.id.warning_icon,
                    context.resources.getText(R.string.grass_fire)
                )
            }

            WarningType.HIGH_TEMPERATURES -> {
                view.setImageViewResource(
                    R.id.warning_icon, R.drawable.kbvv_high_temperatures_svg
                )
                view.setContentDescription(
                    R.id.warning_icon,
                    context.resources.getText(R.string.high_temperatures)
                )
            }

            else -> {
                // Reached for NONE, for a null warning and for any level not listed above; the
                // icon still gets a description before it is hidden.
                view.setContentDescription(
                    R.id.warning_icon,
                    context.resources.getText(R.string.none)
                )
                view.setViewVisibility(R.id.warning_icon, View.GONE)
            }
        }
        return mostWarningLevel
    } else {
        view.setViewVisibility(R.id.warning_icon, View.GONE)
    }
    return WarningType.NONE
}
