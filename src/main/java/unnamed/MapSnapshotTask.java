package unnamed;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

/**
 * An overview card showing a map image: post(data) renders the map off the main thread
 * (loadInBackground), then hands the result to onLoaded on the main thread.
 */
public abstract class MapSnapshotTask extends LoadingState {

    public abstract FrameLayout getMapContainer();

    public abstract Object loadInBackground(Object data);

    public abstract void onLoaded(Object result);

    public void onError(Exception ex) {
        super.showError(ex);
    }

    @Override
    public final void showError(Exception e) {
        onError(e);
    }

    public final void post(Object data) {
        AsyncImageLoader.EXECUTOR.execute(() -> {
            try {
                Object result = loadInBackground(data);
                RequestManager.mainHandler.post(() -> onLoaded(result));
            } catch (Exception e) {
                RequestManager.mainHandler.post(() -> onError(e));
            }
        });
    }

    public final void showMap(Bitmap bitmap) {
        showImage(bitmap);
    }
}
