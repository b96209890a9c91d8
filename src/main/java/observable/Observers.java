package observable;

/** The observers of an Observable: its result with the observable, or its error. */
public final class Observers {
    private Observers() {
    }

    public interface ResultListener<T, O> {
        void onResult(T data, O observable);
    }

    public interface ErrorListener {
        void onError(Exception e);
    }
}
