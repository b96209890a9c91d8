/*
 * Load states: SUCCESS and IN_PROGRESS hold no data, so one shared instance of each is enough,
 * while each Failure carries its own cause. Each toString gives a readable name.
 */
package unnamed;

public interface LoadState {
    LoadState.State.Success SUCCESS = new LoadState.State.Success();
    LoadState.State.InProgress IN_PROGRESS = new LoadState.State.InProgress();
    abstract class State {
        public static final class Success extends LoadState.State {
            @Override
            public final String toString() {
                return "SUCCESS";
            }
        }

        public static final class InProgress extends LoadState.State {
            @Override
            public final String toString() {
                return "IN_PROGRESS";
            }
        }

        public static final class Failure extends LoadState.State {
            public final Throwable cause;

            public Failure(Throwable cause) {
                this.cause = cause;
            }

            @Override
            public final String toString() {
                // If the cause has no message, string concatenation shows "null", e.g. FAILURE
                // (null).
                return "FAILURE (" + this.cause.getMessage() + ')';
            }
        }
    }
}
