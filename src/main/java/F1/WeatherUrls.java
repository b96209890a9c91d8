package F1;

import android.content.Context;

import unnamed.LanguageCodes;
import unnamed.PreferencesHelper;

/**
 * Static file URLs of the classic screens: a station's picture (the base, the station id, then
 * ".jpg", as the station info screen builds it) and the road report page in the user's text
 * language, beside the other text products.
 */
public final class WeatherUrls {
    private WeatherUrls() {
    }

    public static String stationImageUrl(String stationId) {
        return "https://static-images.example/static/v1/stationinfoimages/" + stationId + ".jpg";
    }

    public static String roadsUrl(Context context) {
        String code = LanguageCodes.toCode(PreferencesHelper.getLanguage(context));
        return "https://app-prod-static.weather-service.example/v1/roads_" + code + ".html";
    }
}
