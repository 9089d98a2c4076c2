/*
 * Lets the user choose a location for a home-screen widget that is being configured. onCreate
 * reads the widget id from the intent and applies that widget's saved theme. After every edit of
 * the query field it runs search on an IO coroutine. search checks connectivity, fetches matching
 * locations over HTTP when online, and posts the connectivity banner and the result list back to
 * the UI thread. Tapping a result saves it for the widget id and finishes with RESULT_OK. The save
 * button finishes with RESULT_OK without saving anything. Until one of those paths runs, the
 * activity result stays RESULT_CANCELED.
 */
package se.garlania.app.smhi_weather_app

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import app.databinding.SearchLocationBinding
import app.http.HttpClient
import app.http.ThemeMode
import app.http.WidgetSettingsStore
import app.location.SearchResultsAdapter
import app.widget.WeatherFormat

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import se.garlania.app.smhi_weather_app.model.Location
import se.garlania.mobile.android.R

class SearchLocationActivity : AppCompatActivity(), CoroutineScope {
  /**
   * Stays INVALID_APPWIDGET_ID when the intent carries no widget id. Theme lookup and onSaveClick
   * still use this value.
   */
  private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
  private lateinit var binding: SearchLocationBinding
  private lateinit var queryText: EditText
  override val coroutineContext: CoroutineContext
    get() = TODO("Not yet implemented")

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Set the result to CANCELED.  This will cause the widget host to cancel
    // out of the widget placement if they press the back button.
    setResult(RESULT_CANCELED)

    binding = SearchLocationBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Find the widget id from the intent.
    val extras = intent.extras
    if (extras != null) {
      appWidgetId = extras.getInt(
          AppWidgetManager.EXTRA_APPWIDGET_ID,
          AppWidgetManager.INVALID_APPWIDGET_ID)
    }
    val theme = WidgetSettingsStore.loadTheme(this, appWidgetId)
    // Night mode follows the widget's stored theme and is set before any result rows are built.
    WeatherFormat.setNightMode(theme)
    queryText = binding.locationSearch
    queryText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
      override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
      override fun afterTextChanged(editable: Editable?) {
        // Each edit starts its own search, so several searches can overlap. Whichever view update
        // runs last on the UI thread decides the list that is shown.
        GlobalScope.launch(Dispatchers.IO) {
          search(editable.toString())
        }
      }
    })
    binding.saveButton.setOnClickListener { view: View -> onSaveClick(view) }
  }

  private fun updateResultsView(
      results: ArrayList<Location>,
      theme: ThemeMode,
      resultsView: ListView,
      appWidgetId: Int) {
    // An empty result list shows the "no results" panel instead of hiding it.
    if (results.size == 0) {
      findViewById<LinearLayout>(R.id.no_search_results).visibility = View.VISIBLE
    } else {
      findViewById<LinearLayout>(R.id.no_search_results).visibility = View.GONE
    }
    // A fresh adapter is created on each update. The click listener captures this same results
    // list, so a tapped position indexes the rows actually shown.
    val adapter = SearchResultsAdapter(applicationContext, results, theme)
    resultsView.adapter = adapter
    resultsView.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
      onResultSelected(appWidgetId, results, parent, view, position, id)
    }
    adapter.notifyDataSetChanged()
  }

  private fun updateConnectivityView(isNotConnected: Boolean) {
    if (isNotConnected) {
      Log.e("SMHI", "Not connected, showing error message and returning")
      findViewById<LinearLayout>(R.id.connectivity_error).visibility = View.VISIBLE
    } else {
      findViewById<LinearLayout>(R.id.connectivity_error).visibility = View.GONE
    }
  }

  private fun onResultSelected(
      appWidgetId: Int,
      results: ArrayList<Location>,
      parent: AdapterView<*>?,
      view: View?,
      position: Int,
      id: Long) {
    val location = results[position]
    // Persists the chosen location under the widget id before reporting success.
    WidgetSettingsStore.saveLocation(applicationContext, appWidgetId, location)

    // Tell launcher that everything has been updated
    val resultValue = Intent()
    resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
    // RESULT_OK with the widget id tells the widget host to keep the widget.
    setResult(RESULT_OK, resultValue)
    finish()
  }

  /**
   * Called off the main thread, so every view change goes through runOnUiThread.
   */
  fun search(query: String) {
    val theme = WidgetSettingsStore.loadTheme(this, appWidgetId)
    val resultsView = findViewById<ListView>(R.id.results)

    // Get the results
    val start = System.currentTimeMillis()
    try {
      val isNotConnected = !isNetworkAvailable

      runOnUiThread { updateConnectivityView(isNotConnected) }
      // When offline, the list is empty, so the no-results panel appears together with the
      // connectivity error.
      val results = if (!isNotConnected) HttpClient().searchLocations(query) else ArrayList<Location>()

      val extras = intent.extras
      // Re-reads the widget id from the intent into a local that shadows the field, using the same
      // default.
      var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
      if (extras != null) {
        appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
      }
      runOnUiThread { updateResultsView(results, theme, resultsView, appWidgetId) }
    } catch (exception: Exception) {
      // Any exception, such as a failed request, is only logged, and the views stay as they were
      // for this query.
      Log.e("smhi", "Could not get autocomplete results, $exception")
    }
    // The elapsed time is logged whether or not the search succeeded.
    Log.i("smhi", "response took " + (System.currentTimeMillis() - start) + " ms")
  }

  private val isNetworkAvailable: Boolean
    get() {
      val connectivityManager =
        ContextCompat.getSystemService(
          applicationContext, ConnectivityManager::class.java
        )
      // Below API 23 (M), the result relies on isDefaultNetworkActive and counts as connected when
      // no ConnectivityManager is available.
      return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        connectivityManager?.isDefaultNetworkActive
            ?: true
      } else {
        // From API 23, a missing manager or missing capabilities for the active network count as
        // offline.
        val networkCapabilities =
          (if (connectivityManager != null) connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
          ) else null)
            ?: return false
        // Counts as online only for cellular, Wi-Fi, Ethernet or VPN transport. For example, a
        // network with only Bluetooth transport yields false.
        if  (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        )
          true
        else
          false
      }
    }

  /**
   * Confirms the widget without choosing or saving a location.
   */
  private fun onSaveClick(view: View) {
    // Tell launcher that everything has been updated
    val resultValue = Intent()
    resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
    setResult(RESULT_OK, resultValue)
    finish()
  }
}
