/*
 * Contract for objects that write themselves to an ObjectWriter, receiving a Sentry ILogger, and
 * may throw IOException.
 */
package unnamed;

import io.sentry.ILogger;

import java.io.IOException;

public interface JsonSerializable
{
  void serialize(ObjectWriter writer, ILogger logger)
    throws IOException;
}
