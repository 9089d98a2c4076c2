/*
 * Robolectric tests that talk to MainActivity over the same method channel the Dart side uses, so
 * each check is on what Dart would receive. The call helper sends a method with no arguments
 * through the engine's binary messenger into a Reply, then runs the main looper until idle, so
 * answers given at once or posted to the main thread are in the Reply when it returns. A reply
 * that waits on an outside event, as getLocation waits for a fix, stays open until the test makes
 * that event happen and runs the looper again.
 */
package se.garlania.app.smhi_weather_app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import app.widget.WidgetUpdater;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import se.garlania.mobile.android.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The Dart side's view of one method call: the reply or the error code. */
    private static final class Reply implements MethodChannel.Result {
        /**
         * Stays null until success is called; the location test reads it only after the simulated
         * fix has been delivered.
         */
        Object value;
        String error;

        @Override
        public void success(Object result) {
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            error = errorCode;
        }

        @Override
        public void notImplemented() {
            // Recorded as a code too, so a method the activity does not handle shows up as a
            // readable mismatch instead of two null fields.
            error = "notImplemented";
        }
    }

    private static Reply call(MainActivity activity, String method) {
        Reply reply = new Reply();
        activity.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .invokeMethod("se.garlania.app.smhi_weather_app.data", new MethodCall(method, null), reply);
        ShadowLooper.idleMainLooper();
        return reply;
    }

    private static Intent withGeonameid(Context context, String id) {
        // The id goes in as a String extra, and the tests expect that same String back in the map.
        return new Intent(context, MainActivity.class).putExtra("geonameid", id);
    }

    @Test
    public void sharedDataHandsEachGeonameidOverOnce() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, withGeonameid(app, "2666199")).setup();

        assertEquals(Collections.singletonMap("geonameid", "2666199"), call(controller.get(), "getSharedData").value);
        // A second call with no new intent gets an empty map, so each id is handed over only once.
        assertEquals(Collections.emptyMap(), call(controller.get(), "getSharedData").value);

        // A new intent delivered to the running activity makes a fresh id available again without
        // building a new activity.
        controller.newIntent(withGeonameid(app, "2673730"));
        assertEquals(Collections.singletonMap("geonameid", "2673730"), call(controller.get(), "getSharedData").value);
    }

    @Test
    public void widgetClickStartsTheAppWithThePlace() {
        RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.weather_widget_l1);
        // Widget 5 is given the geonameid as an int; the click must start MainActivity with it,
        // and the map read back below holds it as the String "2666199".
        new WidgetUpdater().setupWidgetClick(app, views, 5, 2666199);
        View widget = views.apply(app, new FrameLayout(app));
        widget.findViewById(R.id.widget_content).performClick();

        // The intent fired by the clicked pending intent, used as it is to start the activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertEquals(Collections.singletonMap("geonameid", "2666199"), (Map<?, ?>) call(activity, "getSharedData").value);
    }

    @Test
    public void locationIsRefusedWhileGpsIsOffAndSentOnceFixed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With the GPS provider off, the call fails at once with the DISABLED code.
        assertEquals("DISABLED", call(activity, "getLocation").error);

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The reply is expected to be still open here; only the fix simulated below fills it.
        Reply reply = call(activity, "getLocation");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(59.85882);
        fix.setLongitude(17.64543);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        // Delta 0: the coordinates must arrive unchanged, latitude first, as a double array.
        assertArrayEquals(new double[] {59.85882, 17.64543}, (double[]) reply.value, 0);
    }
}
