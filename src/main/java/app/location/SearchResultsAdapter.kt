/*
 * An ArrayAdapter over the search-result Locations that inflates search_result_item rows and fills
 * each with two texts. The palette comes from WidgetThemer as a map from ColorRole to colour
 * resource ids, which ContextCompat resolves per row.
 */
package app.location

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.forecast.LocationFormatter
import app.http.ThemeMode
import app.widget.ColorRole
import app.widget.WidgetThemer
import se.garlania.app.smhi_weather_app.model.Location
import se.garlania.mobile.android.R

// One row per search result: the place, and below it the region from LocationFormatter, in the
// widget theme's text colours. As for the widgets, from API 29 the system night mode picks dark or
// light; below that DARK uses the dark colours, any other theme the light ones.
class SearchResultsAdapter(
    context: Context,
    results: ArrayList<Location>,
    theme: ThemeMode,
) : ArrayAdapter<Location>(context, R.layout.search_result_item, results) {

    /**
     * Infix and binds tighter than ==, so the night bits are masked out and then compared. The
     * theme argument only matters below API 29.
     */
    private val dark = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    } else { theme == ThemeMode.DARK }
    /**
     * Chosen once at construction, so rows drawn later keep these colours even if the night mode
     * changes.
     */
    private val colors = if (dark) WidgetThemer.getDarkColors() else WidgetThemer.getLightColors()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A reused row has both texts and both colours rewritten below, so nothing from its
        // earlier item stays.
        val row = convertView ?: LayoutInflater.from(context).inflate(R.layout.search_result_item, parent, false)
        val location = getItem(position)!!
        val place = row.findViewById<TextView>(R.id.result_place)
        place.text = location.place
        // The palette must contain PRIMARY_TEXT and SECONDARY_TEXT, or the !! throws.
        place.setTextColor(ContextCompat.getColor(context, colors[ColorRole.PRIMARY_TEXT]!!))
        val region = row.findViewById<TextView>(R.id.result_region)
        region.text = LocationFormatter.formatName(location)
        region.setTextColor(ContextCompat.getColor(context, colors[ColorRole.SECONDARY_TEXT]!!))
        return row
    }
}
