/*
 * Forwards each slider change (the slider, its new value and whether the user made it) to a static
 * handler on the configuration activity, together with the activity this listener was built with.
 */
package widget;

import com.google.android.material.slider.Slider;

import se.garlania.app.smhi_weather_app.WeatherWidgetConfigureActivity;

/**
 * The opacity slider's listener; passes every change on to the configuration screen.
 */
public final class OpacityChangeListener implements Slider.OnChangeListener {

    private final WeatherWidgetConfigureActivity activity;

    public OpacityChangeListener(WeatherWidgetConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        WeatherWidgetConfigureActivity.notifyOpacityChanged(activity, slider, value, fromUser);
    }
}
