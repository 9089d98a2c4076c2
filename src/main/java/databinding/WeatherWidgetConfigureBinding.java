/*
 * Holds direct references to the widget configuration screen's controls, found once by id when the
 * layout is inflated, so the screen can read and set them without further lookups. inflate builds
 * the view tree without a parent and wraps its root, the private constructor resolves every
 * control in turn, and getRoot hands that root to whoever shows it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

import se.garlania.mobile.android.R;

/**
 * View binding of layout weather_widget_configure.
 */
public final class WeatherWidgetConfigureBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final SwitchCompat locationSwitch;
    public final Slider opacitySlider;
    public final RadioButton systemThemeButton;
    public final RadioButton lightThemeButton;
    public final RadioButton darkThemeButton;
    public final Button changeLocationButton;
    public final Button saveButton;
    public final TextView backgroundLocationHint;

    private WeatherWidgetConfigureBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches the root's subtree; an id the layout lacks leaves its field null.
        locationSwitch = rootView.findViewById(R.id.location_switch);
        opacitySlider = rootView.findViewById(R.id.opacity_slider);
        systemThemeButton = rootView.findViewById(R.id.theme_system);
        lightThemeButton = rootView.findViewById(R.id.theme_light);
        darkThemeButton = rootView.findViewById(R.id.theme_dark);
        changeLocationButton = rootView.findViewById(R.id.change_location);
        saveButton = rootView.findViewById(R.id.save_button);
        backgroundLocationHint = rootView.findViewById(R.id.background_location_hint);
    }

    public static WeatherWidgetConfigureBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a LinearLayout or the cast throws ClassCastException; with no
        // parent given, the root's layout_ attributes get no LayoutParams from this call.
        return new WeatherWidgetConfigureBinding(
                (LinearLayout) inflater.inflate(R.layout.weather_widget_configure, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
