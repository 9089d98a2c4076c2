/*
 * Resolves one device location for a widget and hands it to a caller-supplied callback, passing
 * null when no location can be had. The entry point checks permissions first. When Google Play
 * services are available, it asks the fused provider for a current fix and falls back to the
 * cached last location on a null result or a failure. Otherwise it uses the platform
 * LocationManager: it picks a provider, then calls getCurrentLocation on API 30 and above or
 * getLastKnownLocation below that. Failures and empty results go to logcat and to Analytics, and
 * each branch ends by calling the callback.
 */
package app.location

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.CancellationSignal
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import app.analytics.Analytics

class WidgetLocation {
    companion object {

        /**
         * Shared logcat tag for every message in this class.
         */
        private const val TAG = "ForecastWidget"

        /**
         * Fetches the device location for the widget and passes it to [callback].
         */
        @SuppressLint("MissingPermission")
        fun requestCurrentLocation(context: Context, callback: (Location?) -> Unit) {
            Log.w(TAG, "GPS widget exists!")
            // Only ConnectionResult.SUCCESS selects the fused client; any other status code sends
            // the request down the LocationManager branch.
            val playServices = GoogleApiAvailability().isGooglePlayServicesAvailable(context)
            // Analytics receives messages only for missing permissions, empty results and
            // failures, never for successful fixes.
            val logger = Analytics.get(context)

            if (hasLocationPermission(context)) {
                Log.i(TAG, "widget has gps permissions")
                if (playServices == ConnectionResult.SUCCESS) {
                    val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
                    Log.i(TAG, "GPS using fusedlocationclient")
                    // The success listener can still receive a null location, and
                    // createCurrentSuccessCallback handles that by querying lastLocation; a failed
                    // task goes to retryWithLastLocation instead.
                    fusedLocationClient.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, NeverCancelToken())
                        .addOnSuccessListener(createCurrentSuccessCallback(fusedLocationClient, callback, logger))
                        .addOnFailureListener { exception ->
                            retryWithLastLocation(fusedLocationClient, callback, logger, exception)
                        }
                } else {
                    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    val hasGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    val hasNetworkLocation = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    // With neither provider enabled, the callback gets null at once, before any
                    // SDK-specific call is made.
                    if (!hasGps && !hasNetworkLocation) {
                        callback(null)
                        return
                    }
                    // GPS wins whenever it is enabled, and the network provider is used only when
                    // GPS is off. For example, GPS on and network on gives GPS, while GPS off and
                    // network on gives network.
                    val provider = if (hasNetworkLocation && !hasGps) LocationManager.NETWORK_PROVIDER else LocationManager.GPS_PROVIDER
                    // The LocationManager.getCurrentLocation overload taking a CancellationSignal
                    // and an Executor exists from API 30. The fresh signal is never cancelled, and
                    // the result is delivered on the main thread.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (hasGps || hasNetworkLocation) {
                            locationManager.getCurrentLocation(
                                provider,
                                CancellationSignal(),
                                context.mainExecutor
                            ) { gpsLocation ->
                                handleGpsLocationUpdate(locationManager, provider, logger, callback, gpsLocation)
                            }
                        }
                    } else {
                        Log.i(TAG, "Android SDK version < 30, hasGps: $hasGps, hasNetwork: $hasNetworkLocation")
                        if (hasGps || hasNetworkLocation) {
                            // Below API 30 only the cached fix is read, synchronously, so it may
                            // be old or null.
                            val gpsLocation = locationManager.getLastKnownLocation(provider)
                            if (gpsLocation == null) {
                                Log.w(TAG, "Android gps location manager location NULL")
                                logger.log("GPS last known location received empty location, sdk ${Build.VERSION.SDK_INT}")
                                callback(null)
                            } else {
                                Log.i(TAG, "Android gps location manager location ${gpsLocation.latitude}, ${gpsLocation.longitude}")
                                callback(gpsLocation)
                            }
                        }
                    }
                }
            } else {
                Log.w(TAG, "--------------------------------------------------")
                // From API 29 the background permission is part of hasLocationPermission, so its
                // state is logged alongside fine and coarse.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val fineLocation = ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    val coarseLocation = ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    val backgroundLocation = ContextCompat.checkSelfPermission(context, ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
                    val log = "Failed to fetch location, missing permissions: Coarse $coarseLocation, Fine $fineLocation, Background $backgroundLocation, sdk: ${Build.VERSION.SDK_INT}"
                    Log.w(TAG, log)
                    logger.log(log)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val fineLocation = ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    val coarseLocation = ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    val log = "Failed to fetch location, missing permissions: Coarse $coarseLocation, Fine $fineLocation, SDK: ${Build.VERSION.SDK_INT}"
                    Log.w(TAG, log)
                    logger.log(log)
                }
                Log.w(TAG, "--------------------------------------------------")
                // Denied permissions always end in a null location, whatever the SDK level.
                callback(null)
            }
        }

        // Cancellation token that never cancels
        private class NeverCancelToken : CancellationToken() {
            /**
             * The returned token comes from a new source that is never cancelled, and the passed
             * listener is not registered, so it is never invoked.
             */
            override fun onCanceledRequested(listener: OnTokenCanceledListener) = CancellationTokenSource().token
            /**
             * Always false, so the fused request is never treated as cancelled.
             */
            override fun isCancellationRequested() = false
        }

        // Checks that fine or coarse location is granted, and background location where the SDK has it
        private fun hasLocationPermission(context: Context): Boolean {
            // Fine or coarse alone is enough for the first half of the check.
            val fineLocationPermissionGranted = ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            val coarseLocationPermissionGranted = ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

            // ACCESS_BACKGROUND_LOCATION enabled for SDK >= 29
            // Assume always granted for < 29
            val backgroundLocationPermissionGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                    ContextCompat.checkSelfPermission(context, ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED

            // For example, on API 29 with fine granted but background denied, this returns false
            // and no location request is made.
            return (fineLocationPermissionGranted || coarseLocationPermissionGranted) && backgroundLocationPermissionGranted
        }

        // Successful fused location fetch
        private fun createCurrentSuccessCallback(fusedLocationClient: FusedLocationProviderClient, callback: (Location?) -> Unit, logger: Analytics): (Location?) -> Unit {
            // Returns a lambda for the fused success listener. A non-null fix goes straight to the
            // callback; a null one triggers a lastLocation query whose failure is labelled success
            // -> failure.
            return { currentLocation ->
                Log.i(TAG, "getCurrentLocation() onSuccess! ${currentLocation.toString()}")
                if (currentLocation != null) {
                    Log.i(TAG, "widget has gps permissions")
                    callback(currentLocation)
                } else {
                    fusedLocationClient.lastLocation
                        .addOnSuccessListener(createLastSuccessCallback(callback))
                        .addOnFailureListener { exception ->
                            logFailureAndReportToAnalytics(logger, callback, exception)
                        }
                }
            }
        }

        // Successful last location fetch
        private fun createLastSuccessCallback(callback: (Location?) -> Unit): (Location?) -> Unit {
            // lastLocation may itself be null, and it is passed through unchanged without being
            // logged to Analytics.
            return { lastLocation ->
                invokeLocationCallback(callback, lastLocation)
            }
        }

        private fun invokeLocationCallback(callback: (Location?) -> Unit, lastLocation: Location?) {
            callback(lastLocation)
        }

        // Failed fused location fetch
        private fun retryWithLastLocation(fusedLocationClient: FusedLocationProviderClient, callback: (Location?) -> Unit, logger: Analytics, exception: Exception) {
            Log.i(TAG, "getCurrentLocation() onFailure! ${exception.message.toString()}")
            // Second attempt after getCurrentLocation failed. A null last location reaches the
            // callback as null on the success listener, so only a second failure is reported.
            fusedLocationClient.lastLocation
                .addOnSuccessListener { lastLocation ->
                    invokeLocationCallback(callback, lastLocation)
                }
                .addOnFailureListener { lastLocationException ->
                    Log.e(TAG, "(failure -> failure) Fused location failed to get a location. ${lastLocationException.message}")
                    // The failure -> failure label separates this path from the success -> failure
                    // path in logFailureAndReportToAnalytics.
                    logger.log("Fused location failed to get a location (failure -> failure). ${lastLocationException.message}")
                    callback(null)
                }
        }

        // Failed last location fetch after an empty current location
        private fun logFailureAndReportToAnalytics(logger: Analytics, callback: (Location?) -> Unit, lastLocationException: Exception) {
            // Reached only when the current fix was null and the follow-up lastLocation task then
            // failed.
            Log.e(TAG, "(success -> failure) Fused location failed to get a location. ${lastLocationException.message}")
            logger.log("Fused location failed to get a location (success -> failure). ${lastLocationException.message}")
            callback(null)
        }

        // Falls back to the last known location when no current location is delivered
        private fun handleGpsLocationUpdate(locationManager: LocationManager, provider: String, logger: Analytics, callback: (Location?) -> Unit, gpsLocation: Location?) {
            // Runs as the API 30+ getCurrentLocation consumer on the main executor. A null current
            // fix falls back to the cached fix from the same provider, and Analytics is told only
            // when that is null as well.
            if (gpsLocation == null) {
                val lastKnownLocation = locationManager.getLastKnownLocation(provider)
                if (lastKnownLocation == null) {
                    Log.w(TAG, "Android gps location manager location NULL")
                    logger.log("GPS get current location received empty location, sdk ${Build.VERSION.SDK_INT}")
                }
                // The callback receives the cached location, or null when neither source had one.
                callback(lastKnownLocation)
            } else {
                Log.i(TAG, "Android gps location manager location  ${gpsLocation.latitude}, ${gpsLocation.longitude}")
                callback(gpsLocation)
            }
        }
    }
}
