/*
 * Orders zip entry headers by their sortKey field through ComparisonUtils.compareValues; both
 * arguments must be ZipEntryHeader instances or the casts throw.
 */
package unnamed;

import java.util.Comparator;

public final class ByFieldComparator<T> implements Comparator {

    @Override
    public final int compare(Object t1, Object t2) {
        ZipEntryHeader localFileHeader1 = (ZipEntryHeader) t1;
        ZipEntryHeader localFileHeader2 = (ZipEntryHeader) t2;
        int diff = ComparisonUtils.compareValues(localFileHeader1.sortKey, localFileHeader2.sortKey);
        return diff;
    }
}
