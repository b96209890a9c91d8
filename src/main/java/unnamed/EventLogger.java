package unnamed;

/**
 * Sink for timestamped, levelled log lines, with a snapshot view and an explicit flush.
 */
public interface EventLogger {
    void flush();

    EventSnapshot getSnapshot();

    void log(long time, EventLog.Level level, String text);
}
