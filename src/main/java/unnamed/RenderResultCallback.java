package unnamed;

import android.graphics.Bitmap;

import kotlinx.coroutines.CompletableDeferred;

/**
 * Completes the deferred bitmap of an off-screen map render (MapViewFactory.createMapView). Finished
 * with a captured frame gives that frame; Finished without one, or TimedOut, fails it with a
 * RenderException. Pending and NotReady only record the state.
 */
public final class RenderResultCallback {
    public final CompletableDeferred<Bitmap> result;
    public final MapLayerType mapType;
    public ReadyResult state;
    /** The frame the renderer captured, set before Finished is sent. */
    public Bitmap frame;

    public RenderResultCallback(CompletableDeferred<Bitmap> result, MapLayerType mapType) {
        this.result = result;
        this.mapType = mapType;
    }

    public void invoke(ReadyResult readyResult) {
        send(readyResult);
    }

    public void send(ReadyResult readyResult) {
        this.state = readyResult;
        if (readyResult == ReadyResult.Finished.instance && frame != null) {
            result.complete(frame);
        } else if (readyResult == ReadyResult.Finished.instance || readyResult == ReadyResult.TimedOut.instance) {
            result.completeExceptionally(new RenderException(mapType, readyResult));
        }
    }
}
