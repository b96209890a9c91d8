/*
 * Mutable pair of ints with only the default constructor, so x and y both start at 0.
 */
package unnamed;

public final class IntPair {

    public int x;

    public int y;
}
