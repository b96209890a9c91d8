package observable;

/** Loading an Observable. */
public final class LoadingObservable {
    private LoadingObservable() {
    }

    /** The load was cancelled before it delivered. */
    public static final class CancelledException extends Exception {
    }
}
