/*
 * Shows details of one weather station, identified by the id in the arguments, using data from the
 * metadata database plus an optional thumbnail fetched from the network. onSetupViews fills the
 * name, coordinate, altitude, specials and measured-parameter views synchronously. onShow starts
 * the image load and onHide cancels it, so the download follows the fragment's visibility.
 * loadImage reads the stationId and stationInfo fields set in onSetupViews, so setup must run
 * before onShow. The progress view is shown while the image loads and hidden on success, on error
 * or on hide.
 */
package ch.admin.meteoswiss;

import F1.ImageFetcher;
import F1.WeatherUrls;

import S1.DateFormatter;
import S1.StringHelper;
import S1.ViewAnimations;

import T3.ImageLoadBuilder;
import T3.ImageResult;

import unnamed.CancelException;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bundle.BundleBuilder;

import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.shared.map.MetadataDatabase;
import ch.admin.meteoswiss.shared.map.WeatherstationInfo;

import unnamed.ToolbarHolder;

import unnamed.UrlRequest;

import unnamed.MetadataDatabaseProvider;

import errorviews.ProgressViews;

public class WeatherStationInfoFragment extends Fragment {

    public View progressView;
    public String stationId;
    public WeatherstationInfo stationInfo;
    /**
     * Current image request, kept so that onHide can cancel it; a new one is created on each load.
     */
    public ImageFetcher imageLoader;

    /**
     * The id is stored under the key "stationid", which onSetupViews reads back.
     */
    public static WeatherStationInfoFragment newInstance(String stationId) {
        WeatherStationInfoFragment fragment = new WeatherStationInfoFragment();
        Bundle args = new BundleBuilder()
                .put("stationid", stationId)
                .build();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fr_weatherstation_info;
    }

    @Override
    public void onSetupViews() {
        Bundle args = getArguments();
        stationId = args.getString("stationid");

        ToolbarHolder titleBar = MapControllerHelper.createToolbarHolder(this);
        titleBar.setTitle(R.string.weatherstation_information_title);
        titleBar.setSubtitle(R.string.weatherstation_information_subtitle);

        MetadataDatabase metadata = MetadataDatabaseProvider.get(getContext());
        // Name, info and specials are all looked up in the language given by the language_code
        // string resource.
        String name = metadata.getNameForWeatherstation(stationId, getString(R.string.language_code));
        TextView nameField = findTextViewById(R.id.nameView);
        // Displayed as the name followed by the station id in parentheses.
        nameField.setText(name + " (" + stationId + ")");

        stationInfo = metadata.getInfoForWeatherstation(stationId, getString(R.string.language_code));

        // The image card is hidden when the station has no image; loadImage checks the same flag
        // and returns early.
        findViewById(R.id.layoutImage).setVisibility(stationInfo.getHasImage() ? View.VISIBLE : View.GONE);
        this.progressView = findViewById(R.id.progressView);

        ViewGroup coordinatesContainer = findViewGroupById(R.id.containerCoordinates);
        addInfoRow(R.string.label_coordinates_ch, stationInfo.getCoordinatesCh(), coordinatesContainer);
        addInfoRow(R.string.label_coordinates_wgs84, stationInfo.getCoordinatesWgs84(), coordinatesContainer);
        // Altitude row text is the database value, a space, then the unit string.
        addInfoRow(R.string.label_altitude, metadata.getAltitudeForWeatherstation(stationId) + " " + getString(R.string.metric_altitude), coordinatesContainer);

        String specials = metadata.getSpecialsForWeatherstation(stationId, getString(R.string.language_code));
        boolean showSpecials = !StringHelper.isBlank(specials);
        // Blank specials hide the card; the text view is filled either way.
        findViewById(R.id.cardSpecials).setVisibility(showSpecials ? View.VISIBLE : View.GONE);
        TextView specialsView = findTextViewById(R.id.valueSpecials);
        specialsView.setText(specials);

        ViewGroup weatherParametersContainer = findViewGroupById(R.id.containerWeatherParameters);
        // Each row is added only when the station measures that parameter, so the flag passed to
        // sinceText is true here and it returns the measured-since text.
        if (stationInfo.getHasTemperatur())
            addInfoRow(R.string.forecast_value_temperatur, sinceText(stationInfo.getHasTemperatur(), stationInfo.getTemperaturSince()), weatherParametersContainer);
        if (stationInfo.getHasSunshine())
            addInfoRow(R.string.forecast_value_sunshine, sinceText(stationInfo.getHasSunshine(), stationInfo.getSunshineSince()), weatherParametersContainer);
        if (stationInfo.getHasPrecipitation())
            addInfoRow(R.string.forecast_value_rainfall, sinceText(stationInfo.getHasPrecipitation(), stationInfo.getPrecipitationSince()), weatherParametersContainer);
        if (stationInfo.getHasWind())
            addInfoRow(R.string.forecast_value_wind, sinceText(stationInfo.getHasWind(), stationInfo.getWindSince()), weatherParametersContainer);
        if (stationInfo.getHasPressure())
            addInfoRow(R.string.forecast_value_pressure, sinceText(stationInfo.getHasPressure(), stationInfo.getPressureSince()), weatherParametersContainer);
        if (stationInfo.getHasHumidity())
            addInfoRow(R.string.forecast_value_humidity, sinceText(stationInfo.getHasHumidity(), stationInfo.getHumiditySince()), weatherParametersContainer);
        if (stationInfo.getHasSnow())
            addInfoRow(R.string.forecast_value_snow, sinceText(stationInfo.getHasSnow(), stationInfo.getSnowSince()), weatherParametersContainer);
        if (stationInfo.getHasFoehn())
            addInfoRow(R.string.forecast_value_foehn, sinceText(stationInfo.getHasFoehn(), stationInfo.getFoehnSince()), weatherParametersContainer);

        String parameters = stationInfo.getAddtionalParameters();
        // With no additional-parameter text, the card holding that text is hidden.
        if (!StringHelper.isBlank(parameters)) {
            findTextViewById(R.id.valueWeatherParameters).setText(parameters);
        } else {
            findViewById(R.id.cardWeatherParameters).setVisibility(View.GONE);
        }
    }

    @Override
    public void onShow() {
        loadImage();
    }

    /**
     * Replaces the ${DATE} placeholder of the localized since-string with the formatted timestamp,
     * or returns an empty string when has is false.
     */
    public final String sinceText(boolean has, long since) {
        if (has)
            return getString(R.string.weatherstation_information_measured_since).replace("${DATE}", DateFormatter.format(since));
        else
            return "";
    }

    @Override
    public void onHide() {
        // imageLoader is still null here if no load was started, for example when the station has
        // no image.
        if (imageLoader != null)
            imageLoader.cancel();
        ProgressViews.hide(progressView);
    }

    public final void loadImage() {
        if (!stationInfo.getHasImage())
            return;

        final ImageView imageView = findImageViewById(R.id.imageView);
        ProgressViews.show(progressView);
        imageLoader = new ImageFetcher(new UrlRequest(WeatherUrls.stationImageUrl(stationId)));
        // The requested size is the thumbnail width in pixels, taken from resources.
        imageLoader.setSize(getResources().getDimensionPixelSize(R.dimen.webcam_image_thumbnail_width));
        new ImageLoadBuilder<Bitmap>()
                .onSuccess((bitmap, result) -> onImageLoaded(imageView, bitmap, result))
                .onError(this::onImageError)
                .into(imageLoader, imageView);
    }

    /**
     * Hides the progress view and fades the image in over 250 ms; the bitmap and result are not
     * used here.
     */
    public final void onImageLoaded(ImageView imageView, Bitmap bitmap, ImageResult result) {
        ProgressViews.hide(progressView);
        ViewAnimations.fadeIn(imageView, 250L);
    }

    public final void onImageError(Exception e) {
        // A cancellation, such as the one onHide triggers, is not treated as an error; onHide
        // hides the progress view itself.
        if (e instanceof CancelException) // ignore
            return;

        ProgressViews.hide(progressView);
    }

    public final void addInfoRow(int labelResId, String value, ViewGroup parent) {
        // Inflating with attachToRoot false gives the row the parent's layout params; the row is
        // then added explicitly.
        final View row = getLayoutInflater().inflate(
                R.layout.ixf_weatherstation_info_row,
                parent,
                false);
        ((TextView) row.findViewById(R.id.labelView)).setText(labelResId);
        ((TextView) row.findViewById(R.id.valueView)).setText(value);
        parent.addView(row);
    }

}
