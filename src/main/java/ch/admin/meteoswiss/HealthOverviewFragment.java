/*
 * Shows the health screen as a grid of four sections and fills them with data on each show.
 * onSetupViews builds the grid once, with two sections per row on wide layouts and one otherwise,
 * and a tap opens that section's fragment. loadHomescreen loads the health JSON; its processor
 * runs each section's process on the loading side and posts every result to the thread that
 * started the load, where the section receives it. Errors other than a cancel show the toolbar
 * indicator and an error view with a retry, and every error is also passed to all sections; onHide
 * cancels the load.
 */
package ch.admin.meteoswiss;

import loading.JsonLoader;
import loading.Loaders;
import loading.RetryHolder;
import loading.Urls;

import util.SafeClickListener;
import util.ScreenInfo;

import observable.LoadingObservable;
import observable.Observable;
import observable.Observers;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.net.model.HealthHomescreen;

import errorviews.ErrorViews;

import unnamed.UrlRequest;

import java.io.IOException;

import health.HealthSection;

import healthsections.FirstHealthSection;
import healthsections.FourthHealthSection;
import healthsections.SecondHealthSection;
import healthsections.ThirdHealthSection;

import processing.ProcessingException;

import toolbar.TitleBar;

/**
 * Displays an overview of the health sections
 */
public class HealthOverviewFragment extends Fragment {
    public TitleBar toolbar;
    public JsonLoader<HealthHomescreen> loader;
    /**
     * The view is retained, so once built the grid is not rebuilt on later onSetupViews calls.
     */
    public boolean loaded = false;

    /**
     * Set once the loaded data is being processed; passed on to the error view.
     */
    public boolean showRetry = false;

    /**
     * Holds the action to retry after an error
     */
    public RetryHolder handler = new RetryHolder();

    /**
     * Order sets the grid order and the index openSection uses.
     */
    public final HealthSection[] sections = new HealthSection[]{
            new FirstHealthSection(),
            new SecondHealthSection(),
            new ThirdHealthSection(),
            new FourthHealthSection()
    };

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_screen_list;
    }

    public static HealthOverviewFragment newInstance() {
        return new HealthOverviewFragment();
    }

    public HealthOverviewFragment() {
        setRetainView(true);
    }

    @Override
    public void onHide() {
        // Cancels the running load and drops it; onShow starts a new one.
        Loaders.cancel(loader);
        loader = null;
        toolbar.hideErrorIndicator();
    }

    @Override
    public void onShow() {
        loadHomescreen();
    }

    @Override
    public void onShowFromBackstack() {
        // Ensure that the title has been set.
        new Handler().post(this::refreshTitleIfVisible);
    }

    @Override
    public void onSetupViews() {
        updateTitle();

        if (loaded) {
            return;
        }

        final LinearLayout columns = (LinearLayout) findViewById(R.id.columns);
        final LayoutInflater layoutInflater = getLayoutInflater();

        // Columns per row: 2 on wide layouts, else 1.
        int parallelEntries = ScreenInfo.hasWideLayout(getContext()) ? 2 : 1;

        ViewGroup row = null;
        // A new row starts whenever i is a multiple of the column count; with 4 sections in 2
        // columns rows start at i = 0 and i = 2.
        for (int i = 0, l = sections.length; i < l; i++) {
            final int sectionNumber = i;
            // add new row
            if (i % parallelEntries == 0) {
                row = (ViewGroup) layoutInflater.inflate(R.layout.fragment_health_screen_row, columns, false);
                columns.addView(row);
            }

            final View entryView = sections[i].createView(layoutInflater, row);
            entryView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onClicked(View v) {
                    openSection(sectionNumber);
                }
            });
            row.addView(entryView);
        }

        // A partly filled last row gets a dummy whose weight fills the gap; for example 3 sections
        // in 2 columns give weight 2 - 1 = 1. With the 4 sections here no dummy is added in either
        // layout.
        if (sections.length % parallelEntries != 0) {
            // Fill remaining space
            final View dummyView = layoutInflater.inflate(R.layout.fragment_screen_row_dummy, row, false);
            final LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) dummyView.getLayoutParams();
            layoutParams.weight = parallelEntries - sections.length % parallelEntries;
            row.addView(dummyView);
        }

        loaded = true;
    }

    /**
     * Stores the retry action first; tapping the toolbar indicator later shows the error view for
     * this exception.
     */
    private void onLoadFailed(final Exception e, Runnable runnable) {
        handler.setRetryAction(runnable);
        e.printStackTrace();
        toolbar.showErrorIndicator(() -> showErrorOnUi(e));

        showError(e);
    }

    private void updateTitle() {
        toolbar = ToolbarHelper.getToolbar(this);
        toolbar.setTitle(R.string.section_health);
        toolbar.setSubtitle(R.string.header_subtitle_health);
    }

    private void showError(Exception e) {
        // Only one error view is shown at a time.
        if (ErrorViews.isShown(getView())) {
            // error view already visible, do nothing
            return;
        }

        ErrorViews.show(getView(), e, this::retryLoad, showRetry);
    }

    public final void showErrorOnUi(final Exception e) {
        showError(e);
    }

    public final void refreshTitleIfVisible() {
        if (isVisible()) {
            updateTitle();
        }
    }

    public final void retryLoad() {
        toolbar.hideErrorIndicator();
        // Runs the stored action, which onError sets to loadHomescreen.
        handler.getRetryAction().run();
    }

    public final void loadHomescreen() {
        final String healthUrl = Urls.getHealthUrl(getContext());
        final UrlRequest dataSource = new UrlRequest(healthUrl);
        loader = new JsonLoader<>(dataSource, HealthHomescreen.class);

        // Created on the calling thread, so posted deliveries run there.
        final Handler baseHandler = new Handler();

        // The overall result is ignored because each section receives its own result through
        // deliver.
        Loaders.startWithProcessor(loader, HealthOverviewFragment::ignoreResult, this::onError,
                new Observers.Processor<HealthHomescreen, LoadingObservable<HealthHomescreen>>() {
                    public final void deliver(
                            final HealthHomescreen result,
                            final HealthSection section,
                            final LoadingObservable observable) {

                        deliverResult(result, section, observable);
                    }

                    @Override
                    public HealthHomescreen process(
                            HealthHomescreen previousResult,
                            final LoadingObservable<HealthHomescreen> observable)
                            throws ProcessingException, IOException, InterruptedException {

                        // Once processing starts, later error views offer a retry; errors before
                        // this point show none.
                        showRetry = true;

                        // Every section processes the same previous result; the processor returns
                        // it unchanged.
                        for (final HealthSection section : sections) {
                            final HealthHomescreen result = (HealthHomescreen) section.process(previousResult, observable);
                            baseHandler.post(() -> deliver(result, section, observable));
                        }

                        return previousResult;
                    }
                });
    }

    public final void openSection(final int sectionNumber) {
        final Fragment fragment = sections[sectionNumber].createFragment(getContext());
        ToolbarHelper.showFragment(getActivity(), fragment, true);
    }

    public final void onError(Exception e) {
        // A cancel shows no error, but sections are still told about it.
        if (!(e instanceof LoadingObservable.CancelledException)) {
            onLoadFailed(e, HealthOverviewFragment.this::loadHomescreen);
        }
        for (final HealthSection section : sections) {
            section.onError(e);
        }
    }

    public static void ignoreResult(HealthHomescreen previousResult, Observable<HealthHomescreen> observable) {
    }

    public final void deliverResult(
            HealthHomescreen result,
            HealthSection<HealthHomescreen> section,
            Observable<HealthHomescreen> observable) {
        section.onResult(result, observable);
    }
}
