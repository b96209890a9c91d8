/*
 * Reads a buffered input stream into a ParseResult, possibly throwing IOException.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;

public interface StreamParser {
    public ParseResult parse(BufferedInputStream input) throws IOException;
}
