/*
 * Fills the weather station screen with one station's current readings whenever a
 * CurrentWeatherModel result arrives. onResult takes the WeatherstationFragment held in key, looks
 * its station id up in the model's data map and, for each reading, writes formatted text into a
 * view found through requireView() and sets the alpha of that value's container by validity. When
 * the station is missing, every reading is treated as null, and the whole pass must run while the
 * fragment's view exists, since requireView() throws otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import ch.admin.meteoswiss.net.model.CurrentWeatherModel;
import ch.admin.meteoswiss.shared.general.ValueUtil;
import ch.admin.meteoswiss.shared.map.CurrentWeatherData;

import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.v3.common.util.ViewTextUtil;

/**
 * Shows the current values of the weather station screen's station from the loaded current
 * weather (RequestManager's result).
 */
public final class WeatherViewBinder implements RequestCallbacks.ViewBinder<CurrentWeatherModel, CachedFileLoader<CurrentWeatherModel>> {

    /**
     * Holds the WeatherstationFragment; any other type makes onResult fail with
     * ClassCastException.
     */
    public final Object key;

    public WeatherViewBinder(Object key) {
        this.key = key;
    }

    @Override
    public void onResult(CurrentWeatherModel obj, CachedFileLoader<CurrentWeatherModel> obj2) {
        // The fragment is used for its binding, its view, its station id and its strings.
        WeatherstationFragment fragment = (WeatherstationFragment) this.key;
        CurrentWeatherModel data = (CurrentWeatherModel) obj;
        // getClass() here and on the binding and view parents below only forces a
        // NullPointerException on a null value.
        data.getClass();
        ViewBinding binding = fragment.getBinding();
        binding.getClass();
        // Dismisses through StyledDialog on the binding's contentLayout, then re-enables the
        // fragment's error dialog.
        StyledDialog.dismiss(((WeatherStationBinding) binding).contentLayout);
        fragment.setErrorDialogEnabled(true);
        // A station absent from the map yields null, and each reading below checks for that before
        // calling a getter.
        CurrentWeatherData currentWeatherData = (CurrentWeatherData) data.getData().get(fragment.getStationId());
        // The time label is a string resource, a space and DateFormatter.formatTime of smnTime, or
        // null when the station or its time is missing.
        Number smnTime;
        ((TextView) fragment.requireView().findViewById(2131363068)).setText((currentWeatherData == null || (smnTime = currentWeatherData.getSmnTime()) == null) ? null : (fragment.getString(2131887202) + " " + DateFormatter.formatTime(smnTime.longValue())));
        // Temperature is shown in °C with 1 decimal; its label's parent is the row dimmed below.
        TextView textView = (TextView) fragment.requireView().findViewById(2131363038);
        Float temperature;
        if (currentWeatherData != null) {
            temperature = currentWeatherData.getTemperature();
        } else {
            temperature = null;
        }
        ViewParent parent = textView.getParent();
        parent.getClass();
        // formatFloatWithUnit takes the value, the decimal count and the unit text.
        textView.setText(ValueSpans.formatFloatWithUnit(temperature, 1, "°C"));
        // The parent must be a ViewGroup, else the cast throws ClassCastException.
        ViewGroup viewGroup = (ViewGroup) parent;
        // Float readings are truncated to int before isValidValue, e.g. -3.7 becomes -3; a valid
        // value gives full opacity, anything else 0.45.
        viewGroup.setAlpha(ValueUtil.Companion.isValidValue(temperature != null ? Integer.valueOf((int) ((Float) temperature).floatValue()) : null) ? 1.0f : 0.45f);
        // The wind arrow is a plain View that is rotated and shown or hidden rather than given
        // text.
        View windOrientationView = fragment.requireView().findViewById(2131363040);
        Integer windDirection;
        // Rotation is the direction plus 90 degrees, e.g. 180 becomes 270; a missing direction
        // gives 90.
        windOrientationView.setRotation(((currentWeatherData == null || (windDirection = currentWeatherData.getWindDirection()) == null) ? 0.0f : windDirection.intValue()) + 90.0f);
        Integer validWindDirection;
        Integer windDirection2;
        // A direction of 32767 counts as missing, like null, so the arrow is hidden even though
        // its rotation was already set.
        if (currentWeatherData != null && (windDirection2 = currentWeatherData.getWindDirection()) != null && windDirection2.intValue() != 32767) {
            validWindDirection = windDirection2;
        } else {
            validWindDirection = null;
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden arrow also gives up its layout
        // space.
        windOrientationView.setVisibility(validWindDirection != null ? 0 : 8);
        // Wind speed and gust are both shown in km/h with 1 decimal.
        TextView textView2 = (TextView) fragment.requireView().findViewById(2131363039);
        Float windSpeed;
        if (currentWeatherData != null) {
            windSpeed = currentWeatherData.getWindSpeed();
        } else {
            windSpeed = null;
        }
        // Wind speed dims its grandparent rather than its parent, unlike every other reading here.
        ViewParent parent2 = textView2.getParent().getParent();
        parent2.getClass();
        textView2.setText(ValueSpans.formatFloatWithUnit(windSpeed, 1, "km/h"));
        ((ViewGroup) parent2).setAlpha(ValueUtil.Companion.isValidValue(windSpeed != null ? Integer.valueOf((int) ((Float) windSpeed).floatValue()) : null) ? 1.0f : 0.45f);
        TextView textView3 = (TextView) fragment.requireView().findViewById(2131363037);
        Integer sunshine;
        if (currentWeatherData != null) {
            sunshine = currentWeatherData.getSunshine();
        } else {
            sunshine = null;
        }
        ViewParent parent3 = textView3.getParent();
        parent3.getClass();
        // Integer readings such as sunshine reach isValidValue unchanged, without the float
        // truncation.
        textView3.setText(ValueSpans.formatIntWithUnit(sunshine, "min"));
        ((ViewGroup) parent3).setAlpha(ValueUtil.Companion.isValidValue(sunshine != null ? Integer.valueOf(sunshine.intValue()) : null) ? 1.0f : 0.45f);
        TextView textView4 = (TextView) fragment.requireView().findViewById(2131363041);
        Float windGust;
        if (currentWeatherData != null) {
            windGust = currentWeatherData.getWindGust();
        } else {
            windGust = null;
        }
        // Gust dims its direct parent, unlike wind speed.
        ViewParent parent4 = textView4.getParent();
        parent4.getClass();
        textView4.setText(ValueSpans.formatFloatWithUnit(windGust, 1, "km/h"));
        ((ViewGroup) parent4).setAlpha(ValueUtil.Companion.isValidValue(windGust != null ? Integer.valueOf((int) ((Float) windGust).floatValue()) : null) ? 1.0f : 0.45f);
        // Precipitation, snow depth from getAutoSnow and dew point follow the temperature pattern
        // with their own units.
        TextView textView5 = (TextView) fragment.requireView().findViewById(2131363031);
        Float precipitation;
        if (currentWeatherData != null) {
            precipitation = currentWeatherData.getPrecipitation();
        } else {
            precipitation = null;
        }
        ViewParent parent5 = textView5.getParent();
        parent5.getClass();
        textView5.setText(ValueSpans.formatFloatWithUnit(precipitation, 1, "mm"));
        ((ViewGroup) parent5).setAlpha(ValueUtil.Companion.isValidValue(precipitation != null ? Integer.valueOf((int) ((Float) precipitation).floatValue()) : null) ? 1.0f : 0.45f);
        // Foehn is an Integer reading, formatted with formatIntWithUnit.
        TextView textView6 = (TextView) fragment.requireView().findViewById(2131363028);
        Integer fohn;
        if (currentWeatherData != null) {
            fohn = currentWeatherData.getFoehn();
        } else {
            fohn = null;
        }
        ViewParent parent6 = textView6.getParent();
        parent6.getClass();
        textView6.setText(ValueSpans.formatIntWithUnit(fohn, ""));
        ((ViewGroup) parent6).setAlpha(ValueUtil.Companion.isValidValue(fohn != null ? Integer.valueOf(fohn.intValue()) : null) ? 1.0f : 0.45f);
        TextView textView7 = (TextView) fragment.requireView().findViewById(2131363026);
        Float autoSnow;
        if (currentWeatherData != null) {
            autoSnow = currentWeatherData.getAutoSnow();
        } else {
            autoSnow = null;
        }
        ViewParent parent7 = textView7.getParent();
        parent7.getClass();
        textView7.setText(ValueSpans.formatFloatWithUnit(autoSnow, 1, "cm"));
        ((ViewGroup) parent7).setAlpha(ValueUtil.Companion.isValidValue(autoSnow != null ? Integer.valueOf((int) ((Float) autoSnow).floatValue()) : null) ? 1.0f : 0.45f);
        TextView textView8 = (TextView) fragment.requireView().findViewById(2131363027);
        Float dewPoint;
        if (currentWeatherData != null) {
            dewPoint = currentWeatherData.getDewPoint();
        } else {
            dewPoint = null;
        }
        ViewParent parent8 = textView8.getParent();
        parent8.getClass();
        textView8.setText(ValueSpans.formatFloatWithUnit(dewPoint, 1, "°C"));
        ((ViewGroup) parent8).setAlpha(ValueUtil.Companion.isValidValue(dewPoint != null ? Integer.valueOf((int) ((Float) dewPoint).floatValue()) : null) ? 1.0f : 0.45f);
        // Humidity, an Integer, is shown as a percentage.
        TextView textView9 = (TextView) fragment.requireView().findViewById(2131363030);
        Integer humidity;
        if (currentWeatherData != null) {
            humidity = currentWeatherData.getHumidity();
        } else {
            humidity = null;
        }
        ViewParent parent9 = textView9.getParent();
        parent9.getClass();
        textView9.setText(ValueSpans.formatIntWithUnit(humidity, "%"));
        ((ViewGroup) parent9).setAlpha(ValueUtil.Companion.isValidValue(humidity != null ? Integer.valueOf(humidity.intValue()) : null) ? 1.0f : 0.45f);
        TextView textView10 = (TextView) fragment.requireView().findViewById(2131363029);
        Float globalStrahlung;
        if (currentWeatherData != null) {
            globalStrahlung = currentWeatherData.getGlobalStrahlung();
        } else {
            globalStrahlung = null;
        }
        ViewParent parent10 = textView10.getParent();
        parent10.getClass();
        // Global radiation is shown with 0 decimals, every other float reading here with 1.
        textView10.setText(ValueSpans.formatFloatWithUnit(globalStrahlung, 0, "W/m²"));
        ((ViewGroup) parent10).setAlpha(ValueUtil.Companion.isValidValue(globalStrahlung != null ? Integer.valueOf((int) ((Float) globalStrahlung).floatValue()) : null) ? 1.0f : 0.45f);
        Number smnTime2;
        // Repeats the smnTime text of the top time label on a second label, this time through
        // ViewTextUtil.setText.
        ViewTextUtil.setText((TextView) fragment.requireView().findViewById(2131363077), (currentWeatherData == null || (smnTime2 = currentWeatherData.getSmnTime()) == null) ? null : (fragment.getString(2131887202) + " " + DateFormatter.formatTime(smnTime2.longValue())));
        TextView textView11 = (TextView) fragment.requireView().findViewById(2131363032);
        Float pressureStation;
        if (currentWeatherData != null) {
            pressureStation = currentWeatherData.getPressureStation();
        } else {
            pressureStation = null;
        }
        ViewParent parent11 = textView11.getParent();
        parent11.getClass();
        // The three pressure readings share the hPa unit and the same truncate-then-validate alpha
        // rule.
        textView11.setText(ValueSpans.formatFloatWithUnit(pressureStation, 1, "hPa"));
        ((ViewGroup) parent11).setAlpha(ValueUtil.Companion.isValidValue(pressureStation != null ? Integer.valueOf((int) ((Float) pressureStation).floatValue()) : null) ? 1.0f : 0.45f);
        TextView textView12 = (TextView) fragment.requireView().findViewById(2131363033);
        Float pressureSea;
        if (currentWeatherData != null) {
            pressureSea = currentWeatherData.getPressureSea();
        } else {
            pressureSea = null;
        }
        ViewParent parent12 = textView12.getParent();
        parent12.getClass();
        textView12.setText(ValueSpans.formatFloatWithUnit(pressureSea, 1, "hPa"));
        ((ViewGroup) parent12).setAlpha(ValueUtil.Companion.isValidValue(pressureSea != null ? Integer.valueOf((int) ((Float) pressureSea).floatValue()) : null) ? 1.0f : 0.45f);
        TextView textView13 = (TextView) fragment.requireView().findViewById(2131363034);
        Float pressureStandard;
        if (currentWeatherData != null) {
            pressureStandard = currentWeatherData.getPressureStandard();
        } else {
            pressureStandard = null;
        }
        ViewParent parent13 = textView13.getParent();
        parent13.getClass();
        textView13.setText(ValueSpans.formatFloatWithUnit(pressureStandard, 1, "hPa"));
        ((ViewGroup) parent13).setAlpha(ValueUtil.Companion.isValidValue(pressureStandard != null ? Integer.valueOf((int) ((Float) pressureStandard).floatValue()) : null) ? 1.0f : 0.45f);
        Number snowTime;
        // The snow section's time label uses getSnowTime with the same prefix and format as the
        // smnTime labels.
        ViewTextUtil.setText((TextView) fragment.requireView().findViewById(2131363078), (currentWeatherData == null || (snowTime = currentWeatherData.getSnowTime()) == null) ? null : (fragment.getString(2131887202) + " " + DateFormatter.formatTime(snowTime.longValue())));
        TextView textView14 = (TextView) fragment.requireView().findViewById(2131363035);
        Integer snowNew;
        if (currentWeatherData != null) {
            snowNew = currentWeatherData.getSnowNew();
        } else {
            snowNew = null;
        }
        ViewParent parent14 = textView14.getParent();
        parent14.getClass();
        // Snow amounts are Integer readings, so both are formatted with formatIntWithUnit in cm.
        textView14.setText(ValueSpans.formatIntWithUnit(snowNew, "cm"));
        ((ViewGroup) parent14).setAlpha(ValueUtil.Companion.isValidValue(snowNew != null ? Integer.valueOf(snowNew.intValue()) : null) ? 1.0f : 0.45f);
        TextView textView15 = (TextView) fragment.requireView().findViewById(2131363036);
        Integer snowTotal;
        if (currentWeatherData != null) {
            snowTotal = currentWeatherData.getSnowTotal();
        } else {
            snowTotal = null;
        }
        ViewParent parent15 = textView15.getParent();
        parent15.getClass();
        // As with every row, a null snowTotal still goes through formatIntWithUnit and
        // isValidValue; what they show or return for null is decided there.
        textView15.setText(ValueSpans.formatIntWithUnit(snowTotal, "cm"));
        ((ViewGroup) parent15).setAlpha(ValueUtil.Companion.isValidValue(snowTotal != null ? Integer.valueOf(snowTotal.intValue()) : null) ? 1.0f : 0.45f);
    }
}
