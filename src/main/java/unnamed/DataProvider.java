/*
 * Fetches data for a start and end time and reports availability.
 */
package unnamed;

public interface DataProvider {
    PendingResult<RangeData> fetchRange(long startTime, long endTime);

    boolean isAvailable();
}
