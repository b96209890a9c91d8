package unnamed;

import java.util.logging.Logger;

public final class LazyLogger {
    public volatile Logger logger;
    public final String loggerName;
    public final SerializableMarker lock = new SerializableMarker();

    public Logger getLogger() {
        // Double-checked locking. volatile makes the unlocked read see a fully published logger.
        Logger logger = this.logger;
        if (logger != null) {
            return logger;
        }
        synchronized (this.lock) {
            if (this.logger == null) {
                this.logger = Logger.getLogger(this.loggerName);
            }
            logger = this.logger;
        }
        return logger;
    }

    public LazyLogger(Class<?> name) {
        // Uses the class's binary name, so nested classes contain '$'.
        this.loggerName = name.getName();
    }
}
