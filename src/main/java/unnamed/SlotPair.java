/*
 * Plain holder of an entry array and two bounded stacks.
 */
package unnamed;

public final class SlotPair {
    public SlotEntry[] entries;
    public BoundedStack first;
    public BoundedStack second;
}
