/*
 * Stand-in for a home-screen (launcher) host, run with Robolectric as the Android host; used by the
 * start command (start.sh), not a test. It starts the backend stand-in on 127.0.0.1, places one
 * widget as a launcher does (binds an id, starts the configuration screen with it), goes through
 * the configuration and search screens with the given place (first result) and saves, lets the
 * provider draw, prints the drawn widget's texts and writes PNG pictures of the screens and the
 * widget. Then it taps the widget body and prints what the Dart side gets from getSharedData.
 *   Usage: HomeScreenHost <L1|L2|L3|M1|M2|S1> <place> [picture folder]
 * Exits 1 when the search finds no place, 2 when the widget is not drawn.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.ForecastServer;

import com.sun.net.httpserver.HttpServer;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import se.garlania.app.smhi_weather_app.MainActivity;
import se.garlania.app.smhi_weather_app.SearchLocationActivity;
import se.garlania.app.smhi_weather_app.WeatherWidgetConfigureActivity;
import se.garlania.mobile.android.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenHost {

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: HomeScreenHost <L1|L2|L3|M1|M2|S1> <place> [picture folder]");
            System.exit(64);
        }
        HttpServer server = ForecastServer.start(0);
        System.setProperty("weather.api.base", "http://127.0.0.1:" + server.getAddress().getPort());
        System.setProperty("host.widget", args[0].toUpperCase());
        System.setProperty("host.place", args[1]);
        System.setProperty("host.pictures", args.length > 2 ? args[2] : "target/start");
        Result result = new JUnitCore().run(Request.method(HomeScreenHost.class, "placeWidget"));
        server.stop(0);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The test reports its outcome through the host.exit system property, which it sets in
        // this same JVM; a failed JUnit run exits 3 instead.
        System.exit(result.wasSuccessful() ? Integer.getInteger("host.exit", 0) : 3);
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final File pictures = new File(System.getProperty("host.pictures"));

    @Test
    public void placeWidget() throws Exception {
        String kind = System.getProperty("host.widget");
        String place = System.getProperty("host.place");
        pictures.mkdirs();
        @SuppressWarnings("unchecked")
        Class<? extends AppWidgetProvider> provider = (Class<? extends AppWidgetProvider>)
                Class.forName("se.garlania.app.smhi_weather_app.WeatherWidget" + kind);
        int loader = app.getResources().getIdentifier("weather_widget_" + kind.toLowerCase() + "_loader", "layout",
                app.getPackageName());

        // Bind an id for the widget (the system then sends it its first update) and open its configuration.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Robolectric's createWidget inflates the loader layout and calls the provider's onUpdate
        // at once, whereas a real launcher gets an id from its AppWidgetHost and the system sends
        // the update.
        int widgetId = widgets.createWidget(provider, loader);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, provider);
        widgets.putWidgetInfo(widgetId, info);
        // The system hands an explicit broadcast to its component alone; Robolectric hands it to every
        // receiver whose filter has the action, so the other widget kinds' receivers are taken away.
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            String name = receiver.broadcastReceiver.getClass().getName();
            if (name.startsWith("se.garlania.app.smhi_weather_app.WeatherWidget") && !name.equals(provider.getName())) {
                app.unregisterReceiver(receiver.broadcastReceiver);
            }
        }
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(app, WeatherWidgetConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        ActivityController<WeatherWidgetConfigureActivity> configurationScreen =
                Robolectric.buildActivity(WeatherWidgetConfigureActivity.class, configure).setup();
        WeatherWidgetConfigureActivity configuration = configurationScreen.get();

        configuration.findViewById(R.id.change_location).performClick();
        Intent searchIntent = shadowOf(app).getNextStartedActivity();
        // On a device the system pauses this screen and starts the search screen itself; here both
        // steps are driven by hand from the recorded intent.
        configurationScreen.pause();
        SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, searchIntent).setup().get();
        ListView results = search.findViewById(R.id.results);
        ((EditText) search.findViewById(R.id.location_search)).setText(place);
        ListAdapter listed = waitFor(() -> results.getAdapter());
        picture(search, "search.png");
        if (listed == null || listed.getCount() == 0) {
            System.out.println("Search for \"" + place + "\": " + String.join(" | ", texts(search.getWindow().getDecorView())));
            System.setProperty("host.exit", "1");
            return;
        }
        System.out.println("Search for \"" + place + "\": " + listed.getCount() + " result(s); choosing the first");
        results.performItemClick(results.getChildAt(0), 0, listed.getItemId(0));

        // Back on the configuration screen, which shows the chosen place; save places the widget.
        shadowOf(configuration).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        configurationScreen.resume();
        picture(configuration, "configuration.png");
        System.out.println("Configuration: " + String.join(" | ", texts(configuration.getWindow().getDecorView())));
        configuration.findViewById(R.id.save_button).performClick();
        System.out.println("Configuration result: " + (shadowOf(configuration).getResultCode() == Activity.RESULT_OK ? "OK" : "CANCELED"));

        String placeName = ((TextView) configuration.findViewById(R.id.location)).getText().toString();
        View widget = waitFor(() -> {
            View view = widgets.getViewFor(widgetId);
            return view != null && texts(view).contains(placeName) ? view : null;
        });
        if (widget == null) {
            System.out.println("The widget was not drawn: " + String.join(" | ", texts(widgets.getViewFor(widgetId))));
            System.setProperty("host.exit", "2");
            return;
        }
        System.out.println("Widget " + kind + ": " + String.join(" | ", texts(widget)));
        picture(widget, "widget.png");

        // A tap on the widget body starts the app, whose Dart side then asks for the shared data.
        widget.findViewById(R.id.widget_content).performClick();
        // The tap only records the started intent, so MainActivity is built from it by hand.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The Dart side is imitated by calling the data channel's handler directly through the
        // stub messenger.
        main.getFlutterEngine().getDartExecutor().getBinaryMessenger().invokeMethod(
                "se.garlania.app.smhi_weather_app.data", new MethodCall("getSharedData", null), new MethodChannel.Result() {
                    @Override
                    public void success(Object reply) {
                        System.out.println("Dart side, getSharedData: " + reply);
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        System.out.println("Dart side, getSharedData error: " + code + " " + message);
                    }

                    @Override
                    public void notImplemented() {
                        System.out.println("Dart side, getSharedData: not implemented");
                    }
                });
        System.out.println("Pictures: " + pictures.getAbsolutePath());
    }

    private interface Poll<T> {
        T get();
    }

    /** Runs the main looper until the value is there (work also runs on background threads), for at most 30 s. */
    private static <T> T waitFor(Poll<T> poll) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper();
            T value = poll.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view != null && view.getVisibility() == View.VISIBLE) {
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    private void picture(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        draw(root, root.getWidth(), root.getHeight(), name);
    }

    private void picture(View widget, String name) throws IOException {
        // A launcher sizes a widget to its grid cells, but here the picture uses a fixed 320 dp
        // width and whatever height the content measures.
        int width = Math.round(320 * app.getResources().getDisplayMetrics().density);
        widget.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        widget.layout(0, 0, widget.getMeasuredWidth(), widget.getMeasuredHeight());
        draw(widget, widget.getMeasuredWidth(), widget.getMeasuredHeight(), name);
    }

    private void draw(View view, int width, int height, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.GRAY);
        view.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
