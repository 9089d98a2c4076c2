/*
 * Forwards one current-location request to LocationManager, which hands the result to consumer on
 * executor.
 */
package app.location

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import java.util.concurrent.Executor
import java.util.function.Consumer

/**
 * One-shot location fix from the platform LocationManager (API 30 and later).
 */
object LocationFetcher {
    /**
     * The lint permission check is suppressed, so callers must hold location permission, or the
     * platform throws SecurityException. Cancelling the signal stops the request.
     */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation(
        locationManager: LocationManager,
        provider: String,
        cancellationSignal: CancellationSignal,
        executor: Executor,
        consumer: Consumer<Location>
    ) {
        locationManager.getCurrentLocation(provider, cancellationSignal, executor, consumer)
    }
}
