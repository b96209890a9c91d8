/*
 * Wraps a single int as a value object. Equality and hash code depend only on that int, so two
 * instances built from the same number are interchangeable as set members or map keys.
 */
package unnamed;

@InlineValue
public final class IndirectPointerAxis {
    public final int value;

    public IndirectPointerAxis(int i) {
        this.value = i;
    }

    public boolean equals(Object obj) {
        if (obj instanceof IndirectPointerAxis) {
            int other = ((IndirectPointerAxis) obj).value;
            if (this.value == other) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        return Integer.hashCode(this.value);
    }

    public String toString() {
        return "IndirectPointerEventPrimaryDirectionalMotionAxis(value=" + this.value + ")";
    }
}
