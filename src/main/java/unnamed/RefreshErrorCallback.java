package unnamed;

/**
 * Reports a failed widget image load to the refresh action.
 */
public final class RefreshErrorCallback implements AsyncImageLoader.ErrorListener {
    public final WidgetRefreshAction refreshAction;

    public RefreshErrorCallback(WidgetRefreshAction refreshAction) {
        this.refreshAction = refreshAction;
    }

    @Override
    public final void onError(Exception error) {
        refreshAction.invoke(false);
    }
}
