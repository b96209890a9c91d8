/*
 * Reads the next JSON number from a JsonObjectReader's reader by trying int, then double, then
 * long.
 */
package unnamed;

import io.sentry.vendor.gson.stream.JsonReader;

public final class JsonNumberReader implements JsonValueParser.NextValue
{
    public final Object source;
    
    public JsonNumberReader(final ReaderSource source) {
        this.source = source;
    }
    
    @Override
    public Object read() {
        final JsonReader reader = ((JsonObjectReader)this.source).reader;
        try {
            // A value that nextInt rejects, such as 2.5 or one beyond int range, is read as a
            // double. nextLong is reached only if nextDouble also throws.
            return reader.nextInt();
        }
        catch (final Exception ex) {
            try {
                return reader.nextDouble();
            }
            catch (final Exception ex2) {
                return reader.nextLong();
            }
        }
    }
    
    /**
     * The parser argument is not stored, and source must be a JsonObjectReader for read to work.
     */
    public JsonNumberReader(final JsonValueParser parser, final JsonObjectReader source) {
        this.source = source;
    }
}
