package unnamed;

/**
 * How an off-screen map render stands, as told to its RenderResultCallback: Pending until the map
 * answers, NotReady while its layers still load, then Finished or TimedOut.
 */
public abstract class ReadyResult {

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public static final class Pending extends ReadyResult {
        public static final Pending INSTANCE = new Pending();
    }

    public static final class NotReady extends ReadyResult {
        public static final NotReady instance = new NotReady();
    }

    public static final class Finished extends ReadyResult {
        public static final Finished instance = new Finished();
    }

    public static final class TimedOut extends ReadyResult {
        public static final TimedOut instance = new TimedOut();
    }
}
