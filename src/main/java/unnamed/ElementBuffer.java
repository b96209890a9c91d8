/*
 * Plain holder of an element array, a size and an owner.
 */
package unnamed;

public final class ElementBuffer {
    public Object[] elements;
    public int size;
    public DuplicateKeyFactory owner;
}
