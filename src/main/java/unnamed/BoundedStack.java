/*
 * Fixed-capacity stack of 256 slots whose push silently drops the element once every slot is
 * taken.
 */
package unnamed;

public final class BoundedStack<T> {
    public int size;
    public final Object[] elements = new Object[256];

    public final void push(bv bvVar) {
        int i = this.size;
        Object[] objArr = this.elements;
        if (i < objArr.length) {
            objArr[i] = bvVar;
            this.size = i + 1;
        }
    }
}
