package loading;

import observable.Observers;
import unnamed.RequestManager;

/** Starts a RawLoader off the main thread and hands its result or error to the observers on the main thread. */
public final class Loaders {
    private Loaders() {
    }

    public static <T> void start(RawLoader<T> loader, Observers.ResultListener<T, ? super RawLoader<T>> result, Observers.ErrorListener error) {
        RequestManager.load(loader, (data, l) -> result.onResult(data, loader), error::onError, null);
    }

    /** A cancelled load delivers nothing. */
    public static void cancel(RawLoader<?> loader) {
        RequestManager.cancel(loader);
    }
}
