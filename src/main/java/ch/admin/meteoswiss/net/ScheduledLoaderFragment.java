/*
 * Base class for fragments that load data through RequestManager each time they are shown. onShow
 * calls loadData, which cancels any earlier request, asks the subclass's createRequest for a new
 * one and starts it with this fragment as both binder and error listener. onResult clears the
 * loading dialog and error view, hands the data to onDataReady and sets dataLoaded. onError shows
 * the error in the toolbar and, once only, in the content view, with loadData as the retry action.
 * onHide cancels the request and removes the dialog and error displays.
 */
package ch.admin.meteoswiss.net;

import android.view.View;

import ch.admin.meteoswiss.AirQualityFragment;
import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.app.Fragment;

import unnamed.AnimationHelper;
import unnamed.CachedFileLoader2;
import unnamed.ErrorDisplayRunnable;
import unnamed.ErrorViewHelper;
import unnamed.ListProvider;
import unnamed.ReloadAction;
import unnamed.RequestCallbacks;
import unnamed.RequestManager;
import unnamed.StyledDialog;
import unnamed.ToolbarHolder;

public abstract class ScheduledLoaderFragment<T> extends Fragment
        implements RequestCallbacks.ViewBinder<T, ListProvider<T>>, RequestCallbacks.ErrorListener {
    /**
     * Becomes true after the first successful result and stays true. It is passed to
     * AnimationHelper.showError with each later error.
     */
    public boolean dataLoaded = false;
    public CachedFileLoader2<T> request;
    public ToolbarHolder navigator;

    @Override
    public void onError(Exception e) {
        // A stale-cache error only attaches the loading dialog and returns, so no error shows in
        // the toolbar or the content view.
        if (e instanceof CachedFileLoader2.StaleCacheException) {
            StyledDialog.attachDialog(getContentView());
            return;
        }

        e.printStackTrace();

        StyledDialog.dismiss(getContentView());
        ToolbarHolder navigator = getNavigator();
        ErrorDisplayRunnable errorRunnable = new ErrorDisplayRunnable(this, e);
        navigator.showError(errorRunnable);

        View contentView = this.getContentView();
        // When an error view of this kind is already in the content view, a second one is not
        // added; the toolbar error above is still updated.
        if (ErrorViewHelper.isShown(AnimationHelper.class, contentView)) {
            return;
        }

        // The retry action is loadData, so pressing retry cancels any request and starts a new one
        // from createRequest.
        AnimationHelper.showError(this.getContentView(), e, this::loadData, dataLoaded);
    }

    public final ToolbarHolder getNavigator() {
        // Created on first use and then reused, so onError and onHide work on the same toolbar
        // holder.
        if (navigator == null) {
            navigator = MapControllerHelper.createToolbarHolder(this);
        }
        return navigator;
    }

    public boolean isLoadingIndicatorShown() {
        // Returns false only for AirQualityFragment; for it, onResult leaves the loading dialog in
        // place.
        return !(this instanceof AirQualityFragment);
    }

    public abstract CachedFileLoader2<T> createRequest();

    public abstract void onDataReady(T data);

    @Override
    public void onHide() {
        RequestManager.cancel(this.request);
        // Cleared so that the next loadData does not cancel a request that has already been
        // cancelled.
        this.request = null;
        StyledDialog.dismiss(getContentView());
        AnimationHelper.removeError(this.getContentView());

        ToolbarHolder navigator = this.getNavigator();
        navigator.hideError();
    }

    @Override
    public void onShow() {
        loadData();
    }

    public final void loadData() {
        // The old request is cancelled before the field is replaced by a new one.
        if (this.request != null) {
            RequestManager.cancel(this.request);
        }
        this.request = this.createRequest();
        // When createRequest returns null, nothing is loaded and the current error view stays.
        if (this.request != null) {
            // This fragment is passed as both the result binder and the error listener; the fourth
            // argument is null.
            RequestManager.load(this.request, this, this, null);
            AnimationHelper.removeError(getContentView());
        }
    }

    @Override
    public void onResult(T result, ListProvider<T> listProvider) {
        if (isLoadingIndicatorShown()) {
            StyledDialog.dismiss(getContentView());
        }
        AnimationHelper.removeError(getContentView());

        this.onDataReady(result);
        // Set only after onDataReady returns, so the flag is still false while the first result is
        // being bound.
        dataLoaded = true;
    }
}
