package unnamed;

/**
 * The retries of the weather station screen. Type 1 is the error view's retry: it clears the
 * toolbar's error action and runs the queued retries; type 2 loads the current weather again and
 * type 3 the graph data.
 */
public final class RetryCallback implements Runnable {
    public final int type;
    public final WeatherstationFragment fragment;

    public RetryCallback(int type, WeatherstationFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (type) {
            case 1:
                ((WeatherStationBinding) fragment.getBinding()).toolbar.setError(null);
                fragment.getRequestQueue().dispatchHandler.sendEmptyMessage(0);
                break;
            case 2:
                fragment.loadCurrentWeather();
                break;
            default:
                fragment.loadGraphData();
                break;
        }
    }
}
