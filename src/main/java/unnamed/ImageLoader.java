/*
 * Loads objects into an output sink and decodes stored messages from file streams.
 */
package unnamed;

import java.io.FileInputStream;
import kotlin.Unit;

public interface ImageLoader<T> {
    StoredMessage getSource();

    Unit load(Object obj, OutputSink sink);

    StoredMessage decode(FileInputStream inputStream);
}
