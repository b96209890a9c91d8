/*
 * Shows the blog overview: page 1 loads the overview file and later pages load the numbered
 * other-category files. On each result it builds a swipeable header of today's weather posts, with
 * a dot indicator, above the list. It then lets the base class fill the list with posts from the
 * other categories.
 */
package ch.admin.meteoswiss;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import ch.admin.meteoswiss.net.model.BlogList;
import ch.admin.meteoswiss.net.model.BlogPost;

import unnamed.BlogHeaderAdapter;
import unnamed.DeviceUtils;
import unnamed.LanguageCodes;
import unnamed.ListProvider;
import unnamed.PreferencesHelper;
import unnamed.ScreenId;
import unnamed.SurveyEvents;
import unnamed.TabSelector;

public class BlogOverviewFragment extends BlogEndlessListBaseFragment {

    public View headerView;

    @Override
    public final void onSetupViews() {
        super.onSetupViews();

        toolbar.setSubtitle(R.string.btn_reload);

        SurveyEvents.trackNavigation(ScreenId.BLOG_GESAMTANSICHT);
    }

    @Override
    public final BlogPost[] getPosts(BlogList blogList) {
        return blogList.getOtherCategories();
    }

    @Override
    public final String buildPageUrl(int page) {
        Context context = getContext();
        // Pages 1 and below load the overview file, and page p from 2 on loads index p-2, so page
        // 2 gives _0 and page 3 gives _1.
        if (page <= 1) {
            return "https://app-prod-static.weather-app.example/v1/blog/blog_overview_"
                    + LanguageCodes.toCode(PreferencesHelper.getLanguage(context)) + ".json";
        } else {
            return "https://app-prod-static.weather-app.example/v1/blog/blog_other_categories_"
                    + LanguageCodes.toCode(PreferencesHelper.getLanguage(context)) + "_" + (page - 2) + ".json";
        }
    }

    @Override
    public final void onResult(BlogList blogList, ListProvider<BlogList> res) {
        BlogPost[] posts = blogList.getWeatherToday();
        // The old header is removed and the adapter unset, so the new header goes in before
        // super.onResult sets a new adapter.
        if (headerView != null) {
            listView.removeHeaderView(headerView);
            listView.setAdapter(null);
        }
        BlogHeaderAdapter headerAdapter = new BlogHeaderAdapter(getActivity(), posts, new BlogPostClickListener(this, posts), DeviceUtils.isTablet(getContext()));
        headerView = getLayoutInflater().inflate(R.layout.overlay_blog_header, listView, false);

        // Init dots indicator
        int count = headerAdapter.getCount();
        ViewGroup dots = (ViewGroup) headerView.findViewById(R.id.dots);
        dots.removeAllViews();
        for (int i = 0; i < count; i++) {
            dots.addView(getLayoutInflater().inflate(R.layout.view_dot, dots, false));
        }
        // Starts with the first dot fully opaque and the others at 0.3.
        updateDotAlpha(0);

        ViewPager headerPager = (ViewPager)headerView.findViewById(R.id.viewPager);
        headerPager.setAdapter(headerAdapter);
        headerPager.addOnPageChangeListener(new TabSelector(this));
        listView.addHeaderView(headerView);

        super.onResult(blogList, res);
    }

    /**
     * Opens a post of the header pager by its link, in the detail screen as openDetail does; the
     * detail shows no image of its own, so imageUrl is not passed on.
     */
    public final void openBlogPost(String url, String title, String imageUrl) {
        BlogDetailFragment fragment = new BlogDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("baseurl", baseUrl);
        bundle.putString("blogurl", url);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        MapControllerHelper.pushMapControllerFragment(getActivity(), fragment, false);
    }

    /**
     * factor is the pager's fractional position. Dots with floor(factor) ≤ i ≤ factor+1 get an
     * alpha of 0.3 + 0.7·(1−|i−factor|), and all other dots get 0.3. For example, factor 1.25
     * gives dot 1 an alpha of 0.825, dot 2 an alpha of 0.475, and every other dot 0.3.
     */
    public final void updateDotAlpha(float factor) {
        ViewGroup dots = (ViewGroup)headerView.findViewById(R.id.dots);
        int count = dots.getChildCount();
        for (int i = 0; i < count; i++) {
            View dot = dots.getChildAt(i);
            if (i >= (int)factor && !(factor + 1 < i)) {
                // Interpolate alpha between neighbouring dots
                float a = 1.0f - Math.abs(i - factor);
                dot.setAlpha(0.3f + a * 0.7f);
            } else {
                // Alpha for the other dots
                dot.setAlpha(0.3f);
            }
        }
    }
}
