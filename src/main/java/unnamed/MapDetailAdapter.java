package unnamed;

import android.graphics.Bitmap;

/**
 * A map card (MapSnapshotTask) whose steps are named loadData, onDataLoaded and
 * setPlaceholderText (the text shown when no data is available).
 */
public abstract class MapDetailAdapter extends MapSnapshotTask {

    public abstract Object loadData(Object data);

    public abstract void onDataLoaded(Object result);

    public abstract void setPlaceholderText();

    @Override
    public final Object loadInBackground(Object data) {
        return loadData(data);
    }

    @Override
    public final void onLoaded(Object result) {
        onDataLoaded(result);
    }

    @Override
    public final void setupViews() {
        setPlaceholderText();
    }

    public final void markDataOutdated() {
        onStaleCache();
    }

    public final void setMapBitmap(Bitmap bitmap) {
        showMap(bitmap);
    }
}
