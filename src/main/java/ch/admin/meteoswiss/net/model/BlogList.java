/*
 * Holds blog posts in two arrays, today's weather and other categories, together with a base URL.
 * Both arrays carry @CreateInstanceWhenNull and baseUrl carries @NotEmpty.
 */
package ch.admin.meteoswiss.net.model;

import ch.ubique.libs.net.annotation.CreateInstanceWhenNull;
import ch.ubique.libs.net.annotation.NotEmpty;

public class BlogList {
    @CreateInstanceWhenNull
    private BlogPost[] weather_today;
    @CreateInstanceWhenNull
    private BlogPost[] other_categories;
    @NotEmpty
    private String baseUrl;

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final BlogPost[] getOtherCategories() {
        return other_categories;
    }

    public final BlogPost[] getWeatherToday() {
        return weather_today;
    }
}
