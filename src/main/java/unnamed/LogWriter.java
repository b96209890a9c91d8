/*
 * Base for log sinks that take a level, tag, message and throwable.
 */
package unnamed;

public abstract class LogWriter {
  public abstract void log(LogLevel level, String tag, String message, Throwable throwable);
}
