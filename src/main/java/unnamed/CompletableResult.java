/*
 * Abstract base parameterized by a Result type, with a completion callback.
 */
package unnamed;

public abstract class CompletableResult<R extends Result> {

    public interface OnCompleteListener {
        void onComplete();
    }
}
