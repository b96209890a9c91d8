/*
 * Shows only the "weather today" blog posts, as a paged list in the user's language, built on the
 * shared endless-list base.
 */
package ch.admin.meteoswiss;

import android.content.Context;

import ch.admin.meteoswiss.net.model.BlogList;
import ch.admin.meteoswiss.net.model.BlogPost;

import unnamed.LanguageCodes;
import unnamed.PreferencesHelper;

public class BlogWeatherTodayListFragment extends BlogEndlessListBaseFragment {

    @Override
    public final void onSetupViews() {
        super.onSetupViews();

        toolbar.setSubtitle(2131886251);
    }

    @Override
    public final BlogPost[] getPosts(BlogList blogList) {
        return blogList.getWeatherToday();
    }

    @Override
    public final String buildPageUrl(int page) {
        Context context = getContext();
        // Page n loads file index n-1, so page 1 loads _0 and page 3 loads _2.
        return "https://app-prod-static.weather-app.example/v1/blog/blog_weather_today_"
                + LanguageCodes.toCode(PreferencesHelper.getLanguage(context)) + "_" + (page - 1) + ".json";
    }

}
