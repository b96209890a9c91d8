/*
 * Represents a font weight as an integer from 1 to 1000. Comparison, equality and hashing all use
 * that integer alone. Named constants cover common weights, and REGULAR and MEDIUM_ALIAS reuse the
 * NORMAL and MEDIUM instances. ALL_WEIGHTS lists the nine hundreds from 100 to 900 in ascending
 * order.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FontWeight2 implements Comparable<FontWeight2> {
    public static final List<FontWeight2> ALL_WEIGHTS;
    public static final FontWeight2 BOLD;
    public static final FontWeight2 LIGHT;
    public static final FontWeight2 MEDIUM;
    public static final FontWeight2 MEDIUM_ALIAS;
    public static final FontWeight2 NORMAL;
    public static final FontWeight2 REGULAR;
    public static final FontWeight2 SEMI_BOLD;
    public final int weight;

    public FontWeight2(int weight) {
        this.weight = weight;
        // 1000 passes because the test is weight < 1001, while 0 and 1001 reach Checks.fail. The
        // field is assigned before the check, so it already holds the value if fail returns.
        if (!(1 <= weight && weight < 1001)) {
            Checks.fail("Font weight can be in range [1, 1000]. Current value: " + weight);
        }
    }

    static {
        FontWeight2 lightWeight = new FontWeight2(300);
        LIGHT = lightWeight;
        FontWeight2 normalWeight = new FontWeight2(400);
        NORMAL = normalWeight;
        // REGULAR is the very same object as NORMAL, so the two are equal both by identity and by
        // weight.
        FontWeight2 regularWeight = normalWeight;
        REGULAR = regularWeight;
        FontWeight2 mediumWeight = new FontWeight2(500);
        MEDIUM = mediumWeight;
        FontWeight2 mediumWeightAlias = mediumWeight;
        MEDIUM_ALIAS = mediumWeightAlias;
        FontWeight2 semiBoldWeight = new FontWeight2(600);
        SEMI_BOLD = semiBoldWeight;
        FontWeight2 boldWeight = new FontWeight2(700);
        BOLD = boldWeight;
        // Entries 0, 1, 7 and 8 are new instances with no named constant, and the rest reuse the
        // constants. This keeps the list sorted from 100 to 900.
        FontWeight2[] weights = new FontWeight2[9];
        weights[0] = new FontWeight2(100);
        weights[1] = new FontWeight2(200);
        weights[2] = lightWeight;
        weights[3] = regularWeight;
        weights[4] = mediumWeightAlias;
        weights[5] = semiBoldWeight;
        weights[6] = boldWeight;
        weights[7] = new FontWeight2(800);
        weights[8] = new FontWeight2(900);
        ALL_WEIGHTS = CollectionUtils.listOf(weights);
    }

    @Override
    public final int compareTo(FontWeight2 other) {
        // Orders by plain integer comparison, so 300 sorts before 700.
        return Intrinsics.compare(weight, other.weight);
    }

    @Override
    public final String toString() {
        return StringHelpers.build(new StringBuilder("FontWeight(weight="), weight, ')');
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FontWeight2)) return false;
        return weight == ((FontWeight2) other).weight;
    }

    @Override
    public final int hashCode() {
        // The weight itself is the hash, which stays consistent with equals because equals
        // compares only the weight.
        return weight;
    }
}
