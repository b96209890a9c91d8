/*
 * Interface whose two optional values default to null, so implementers override only what they
 * supply.
 */
package unnamed;

public interface ItemSummaryProvider {
    default CharSequence getSummary() {
        return null;
    }

    default Boolean getBadgeVisibility() {
        return null;
    }
}
