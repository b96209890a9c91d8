/*
 * Provides two static helpers. One checks whether a float array holds exactly the 4x4 identity
 * matrix. The other moves a packed text range the way deleting a second range from the text would.
 * Ranges are packed longs, read through TextRangeConstants and rebuilt with PackedIntUtils.pack.
 */
package unnamed;

public final class GeometryUtils {
    public static final boolean isIdentityMatrix(float[] matrix) {
        // Arrays shorter than 16 are rejected, and longer ones are judged on their first 16
        // entries. The comparison is exact, so a value such as 0.9999999 fails.
        if (matrix.length < 16) return false;
        return matrix[0] == 1.0F && matrix[1] == 0.0F && matrix[2] == 0.0F && matrix[3] == 0.0F &&
                matrix[4] == 0.0F && matrix[5] == 1.0F && matrix[6] == 0.0F && matrix[7] == 0.0F &&
                matrix[8] == 0.0F && matrix[9] == 0.0F && matrix[10] == 1.0F && matrix[11] == 0.0F &&
                matrix[12] == 0.0F && matrix[13] == 0.0F && matrix[14] == 0.0F && matrix[15] == 1.0F;
    }

    /**
     * Maps replaceRange through the removal of baseRange. Overlapping parts are cut away, and a
     * range lying wholly after baseRange shifts left by baseRange's length.
     */
    public static final long clipRange(long replaceRange, long baseRange) {
        int replaceStart = TextRangeConstants.getStart(replaceRange);
        int replaceEnd = TextRangeConstants.getEnd(replaceRange);

        boolean overlapsStart = TextRangeConstants.getStart(baseRange) < TextRangeConstants.getEnd(replaceRange);
        // True when the ranges share at least one position, that is, when each one starts before
        // the other ends. The non-short-circuit & gives the same result as && here.
        boolean overlapsEnd = (TextRangeConstants.getStart(replaceRange) < TextRangeConstants.getEnd(baseRange)) & overlapsStart;
        if (overlapsEnd) {
            boolean overlapsFullRange = (TextRangeConstants.getStart(baseRange) <= TextRangeConstants.getStart(replaceRange)) &
                    (TextRangeConstants.getEnd(replaceRange) <= TextRangeConstants.getEnd(baseRange));
            // replaceRange lies inside baseRange, so it collapses to an empty range at the start
            // of baseRange. For example, base [2,8) and replace [3,5) give [2,2).
            if (overlapsFullRange) {
                int value1 = TextRangeConstants.getStart(baseRange);
                replaceStart = value1;
                replaceEnd = value1;
            } else {
                boolean overlapsSubRange = (TextRangeConstants.getStart(replaceRange) <= TextRangeConstants.getStart(baseRange)) &
                        (TextRangeConstants.getEnd(baseRange) <= TextRangeConstants.getEnd(replaceRange));
                // replaceRange covers baseRange, so only the end moves back. For example, replace
                // [1,10) and base [3,5) give [1,8).
                if (overlapsSubRange) {
                    replaceEnd -= TextRangeConstants.getLength(baseRange);
                } else {
                    boolean overlapsUnknown = replaceStart >= TextRangeConstants.getEnd(baseRange);
                    // This is a partial overlap. If replaceRange starts before baseRange, its end
                    // is cut at the start of baseRange, so replace [1,5) and base [3,8) give
                    // [1,3). Otherwise it straddles the end of baseRange, so replace [5,10) and
                    // base [3,8) give [3,5).
                    if (overlapsUnknown || TextRangeConstants.getStart(baseRange) > replaceStart) {
                        replaceEnd = TextRangeConstants.getStart(baseRange);
                    } else {
                        replaceStart = TextRangeConstants.getStart(baseRange);
                        replaceEnd -= TextRangeConstants.getLength(baseRange);
                    }
                }
            }
        } else if (replaceEnd > TextRangeConstants.getStart(baseRange)) {
            // With no overlap, replaceEnd > baseStart can only hold when replaceRange lies at or
            // after the end of baseRange, so both ends shift left. For example, base [2,5) and
            // replace [6,9) give [3,6). A range ending at or before the start of baseRange is
            // returned unchanged.
            replaceStart -= TextRangeConstants.getLength(baseRange);
            replaceEnd -= TextRangeConstants.getLength(baseRange);
        }

        return PackedIntUtils.pack(replaceStart, replaceEnd);
    }
}
