/*
 * Three fixed arrays of integer ids, each in ascending order, with several ids shared between
 * arrays. final only pins the array references, so their elements can still be written.
 */
package unnamed;

public final class ThemeAttributeIds {

    public static final int[] primaryAttributes;
    public static final int[] secondaryAttributes;
    public static final int[] tertiaryAttributes;

    static {
        primaryAttributes = new int[]{2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968990, 2130969528, 2130969574};
        secondaryAttributes = new int[]{2130968956, 2130968982, 2130968983, 2130968984, 2130968986, 2130968987, 2130968988, 2130968989, 2130969658};
        tertiaryAttributes = new int[]{2130968982, 2130968983, 2130968984, 2130968986, 2130968987, 2130968988, 2130968989};
    }
}
