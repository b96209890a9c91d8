/*
 * Value writer that also exposes a count and its timestamp.
 */
package unnamed;

public interface TimestampedCount extends ValueWriter
{
    int getCount();
    
    long getTimestamp();
}
