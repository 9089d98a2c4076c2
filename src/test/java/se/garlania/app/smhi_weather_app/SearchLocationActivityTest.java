/*
 * Robolectric tests for the place search as opened from widget 7's settings, run against the
 * Backend rule's HTTP server. The type helper sets the search text and, because the search runs
 * off the main thread, polls while running the main looper until the list has a new adapter, then
 * returns it. The tests cover the listed rows and their colours, the request leaving the main
 * thread, the no-results and offline panels, and what tapping a row or the save button stores and
 * returns.
 */
package se.garlania.app.smhi_weather_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.http.Backend;
import app.http.ThemeMode;
import app.http.WidgetSettingsStore;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import se.garlania.app.smhi_weather_app.model.Location;
import se.garlania.mobile.android.R;


@RunWith(RobolectricTestRunner.class)
public class SearchLocationActivityTest {
    /**
     * Widget id used to save and load settings and expected back in result intents.
     */
    private static final int WIDGET = 7;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * As a JUnit rule it wraps every test; its server field accepts extra handlers, as the backend
     * test shows.
     */
    @Rule
    public final Backend backend = new Backend();
    private SearchLocationActivity activity;
    private ListView results;

    @Before
    public void openForAWidget() {
        // A DARK theme is stored before the activity is built, so the first test can show that the
        // stored theme does not pick the text colours.
        WidgetSettingsStore.saveTheme(app, WIDGET, ThemeMode.DARK);
        Intent intent = new Intent(app, SearchLocationActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, WIDGET);
        activity = Robolectric.buildActivity(SearchLocationActivity.class, intent).setup().get();
        results = activity.findViewById(R.id.results);
    }

    /** Types the text and waits (bounded) until the search, which runs off the main thread, has listed its results. */
    private ListAdapter type(String text) throws InterruptedException {
        ListAdapter before = results.getAdapter();
        ((EditText) activity.findViewById(R.id.location_search)).setText(text);
        // Done means a different adapter object; 500 rounds of 10 ms bound the wait at about five
        // seconds, after which the old adapter is returned and the assertions fail on it instead
        // of the test hanging.
        for (int i = 0; i < 500 && results.getAdapter() == before; i++) {
            Thread.sleep(10);
            // Lets main-thread work posted by the background search run, so a new adapter can
            // appear.
            ShadowLooper.idleMainLooper();
        }
        return results.getAdapter();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void typingListsThePlacesReadablyInTheSystemNightMode() throws Exception {
        // Empty text is expected to list all eight places, Stockholm first.
        ListAdapter all = type("");
        assertEquals(8, all.getCount());
        assertEquals("Stockholm", ((Location) all.getItem(0)).getPlace());

        // A lower-case "öl" must still match "Öland" and nothing else.
        assertEquals(1, type("öl").getCount());
        View row = results.getAdapter().getView(0, null, results);
        TextView place = row.findViewById(R.id.result_place);
        TextView region = row.findViewById(R.id.result_region);
        assertEquals("Öland", place.getText().toString());
        assertEquals("Ö, Borgholm", region.getText().toString());
        // DARK is stored, but from API 29 the light system decides: dark text on the light screen.
        assertEquals(ContextCompat.getColor(app, R.color.nadir), place.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app, R.color.cloud60), region.getCurrentTextColor());
        assertEquals(View.GONE, visibility(R.id.no_search_results));
        assertEquals(View.GONE, visibility(R.id.connectivity_error));

        // The night qualifier and a stored LIGHT theme swap both sides; the colours are still
        // expected to follow the system, now light text on the dark screen.
        RuntimeEnvironment.setQualifiers("+night");
        WidgetSettingsStore.saveTheme(app, WIDGET, ThemeMode.LIGHT);
        View night = type("Upp").getView(0, null, results);
        assertEquals(ContextCompat.getColor(app, R.color.zenith), ((TextView) night.findViewById(R.id.result_place)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app, R.color.cloud40), ((TextView) night.findViewById(R.id.result_region)).getCurrentTextColor());
    }

    @Test
    public void theSearchReachesTheBackendWithoutTheMainThread() throws Exception {
        CountDownLatch asked = new CountDownLatch(1);
        // HttpServer hands a request to the context with the longest matching path, so this
        // handler takes the /search request over any shorter context.
        backend.server.createContext("/search", exchange -> {
            // Counted down on the server's thread, so the await below succeeds only if the request
            // was really sent.
            asked.countDown();
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("[]".getBytes());
            exchange.close();
        });
        ((EditText) activity.findViewById(R.id.location_search)).setText("Lund");
        // The main looper is not run here: a search launched on the main thread would never be sent.
        assertTrue(asked.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void anUnknownPlaceShowsTheNoResultsPanel() throws Exception {
        // An unknown name gives zero rows and the no-results panel, not the connectivity one.
        assertEquals(0, type("Atlantis").getCount());
        assertEquals(View.VISIBLE, visibility(R.id.no_search_results));
        assertEquals(View.GONE, visibility(R.id.connectivity_error));
    }

    @Test
    public void offlineShowsTheConnectivityPanelAndNoResults() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities bluetoothOnly = ShadowNetworkCapabilities.newInstance();
        shadowOf(bluetoothOnly).addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH);
        // The active network is left with only a Bluetooth transport, which the activity is
        // expected to treat as offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), bluetoothOnly);

        assertEquals(0, type("Stockholm").getCount());
        assertEquals(View.VISIBLE, visibility(R.id.connectivity_error));
    }

    @Test
    public void tappingAResultSavesItForTheWidget() throws Exception {
        // Lund has more people than Luleå, so Luleå is the second row.
        type("Lu");
        // Position 1 and id 1 select the second row; no row view is passed.
        results.performItemClick(null, 1, 1);

        // The saved geonameid must be that of the second row, so the order of the list decides
        // which place is stored.
        assertEquals(2698739, WidgetSettingsStore.loadLocation(app, WIDGET).getGeonameid());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(WIDGET, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveReturnsOkAndKeepsTheOldPlace() {
        Location oland = new Location(2686469, "Öland", 26000, 16.66667, 56.66667, new String[] {"ISL"},
                "Borgholm", "Kalmar län", "Sverige", "Köping");
        WidgetSettingsStore.saveLocation(app, WIDGET, oland);
        // Saving without picking a row must keep the stored place; assertEquals compares the two
        // through Location's equals.
        activity.findViewById(R.id.save_button).performClick();

        assertEquals(oland, WidgetSettingsStore.loadLocation(app, WIDGET));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
