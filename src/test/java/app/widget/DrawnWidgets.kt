/*
 * Test helpers for widgets that are drawn off the main thread: send delivers a broadcast straight
 * to the provider that owns a widget id, drawn polls the host's view for that id until a condition
 * holds, and texts gathers every text shown in a view tree so conditions can look for a string.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowLooper

/**
 * Delivers the broadcast to the widget's own provider, as the system does (Robolectric would hand an explicit
 * broadcast to every receiver whose filter has the action).
 */
fun ShadowAppWidgetManager.send(context: Context, provider: Class<*>, action: String, id: Int) =
    getAppWidgetProviderFor(id).onReceive(context, Intent(context, provider).setAction(action).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))

/** The providers draw on Dispatchers.Default: wait for the drawn widget to satisfy [ready]. */
fun ShadowAppWidgetManager.drawn(id: Int, ready: (View) -> Boolean): View {
    // Up to 400 tries 50 ms apart, so a widget gets about 20 seconds to reach the expected state.
    repeat(400) {
        // Runs what has been posted to the main looper before each look at the host's view.
        ShadowLooper.idleMainLooper()
        // getViewFor is null until the widget has been drawn once; the return leaves drawn itself,
        // since repeat and let are inline.
        getViewFor(id)?.let { if (ready(it)) return it }
        Thread.sleep(50)
    }
    throw AssertionError("widget $id not drawn as expected")
}

/**
 * Collects texts depth first in child order; Button extends TextView, so button labels are
 * included, and other leaf views add nothing.
 */
fun View.texts(): List<String> =
    if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text?.toString())
