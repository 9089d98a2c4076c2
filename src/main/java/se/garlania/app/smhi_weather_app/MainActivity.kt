/*
 * Bridges the Flutter side of the app with the Android host over a method channel named by
 * channelName. configureFlutterEngine points that channel at onMethodCall. handleIntent runs from
 * both onCreate and onNewIntent and stores any "geonameid" extra in sharedData; a "getSharedData"
 * call hands that map to Dart and then clears it. A "getLocation" call checks that GPS is enabled,
 * that the device runs API 30 or later, that fine-location permission is granted and that a best
 * provider exists. It then asks LocationFetcher for a current GPS fix, and onLocationResult
 * answers the call.
 */
package se.garlania.app.smhi_weather_app

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.util.Log

import androidx.core.content.ContextCompat

import app.location.LocationFetcher

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.util.function.Consumer

class MainActivity : FlutterActivity() {
  /**
   * Values waiting for Dart. handleIntent fills this map and each "getSharedData" reply empties
   * it.
   */
  private val sharedData: MutableMap<String, Any> = mutableMapOf()
  private val channelName = "se.garlania.app.smhi_weather_app.data"

  private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    if (call.method == "getSharedData") {
      result.success(sharedData)
      // Cleared after replying, so values set by one intent are not returned again by later calls.
      sharedData.clear()
    }
    else if (call.method == "getLocation") {
      // Set up location manager
      val locationManager: LocationManager =
        getSystemService(Context.LOCATION_SERVICE) as LocationManager

      if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        result.error("DISABLED", "Location services are disabled", "")
      } else {
        // These criteria only decide bestProvider. The fetch below still asks GPS_PROVIDER
        // directly.
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_COARSE
        criteria.isCostAllowed = true

        // The provider list, bestProvider and gpsEnabled are passed on only to build the error
        // text in onLocationResult. bestProvider also gates the request below.
        val providers = locationManager.getProviders(true)
        val providersList = providers.joinToString(", ")
        val bestProvider: String? = locationManager.getBestProvider(criteria, true)
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        // Devices below API 30 (R) get an UNSUPPORTED error and no location request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
        {
          result.error("UNSUPPORTED", "This requires API 30 or later", "")
        } else {
          val hasFineLocationPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
          )
          // Without a fine-location grant, or with no enabled provider matching the criteria, the
          // call ends here with an error.
          if (hasFineLocationPermission != PackageManager.PERMISSION_GRANTED || bestProvider == null) {
            result.error("UNSUPPORTED", "This requires API 30 or later", "")
          }
          else {
            val cancel = CancellationSignal()
            // Runs on the main executor and answers the pending result through onLocationResult.
            val consumer = Consumer<Location> { location -> onLocationResult(result, bestProvider, providersList, gpsEnabled, location) }
            LocationFetcher.getCurrentLocation(locationManager, LocationManager.GPS_PROVIDER, cancel, context.mainExecutor, consumer)
          }
        }
      }
    }
  }

  /**
   * Answers the call exactly once: [latitude, longitude] as a two-element double array on success,
   * or an "ERROR" when the fetch delivered null.
   */
  private fun onLocationResult(result: MethodChannel.Result, bestProvider: String?, providers: String, gpsEnabled: Boolean, location: Location?) {
    if (location != null) {
      result.success(doubleArrayOf(
        location.latitude,
        location.longitude))
    }
    else {
      // The message carries the best provider, the enabled providers and the GPS flag for
      // diagnosis.
      result.error(
        "ERROR",
        "Could not fetch a location $bestProvider" +
                "  ... $providers" +
                " ... $gpsEnabled",
        ""
      )
    }
  }

  private fun handleIntent(intent: Intent) {
    val geonameid = intent.getStringExtra("geonameid")
    Log.i("SMHI", "Intent: Starting app - setting geonameid $geonameid")
    // An intent without the extra leaves any earlier stored value in place.
    if (geonameid != null) {
      sharedData["geonameid"] = geonameid
    }
  }

  override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
    super.configureFlutterEngine(flutterEngine)
    MethodChannel(flutterEngine.dartExecutor.binaryMessenger, channelName).setMethodCallHandler(
      ::onMethodCall
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Handles the launching intent here. onNewIntent handles later intents when this activity is
    // reused.
    handleIntent(intent)
  }

  override fun onNewIntent(newIntent: Intent) {
    super.onNewIntent(newIntent)
    handleIntent(newIntent)
  }
}
