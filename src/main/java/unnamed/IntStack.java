package unnamed;

import java.util.Arrays;

public final class IntStack {
    public int size;
    public int[] elements = new int[10];

    public final int peekOr(int i) {
        int i2 = this.size - 1;
        return i2 >= 0 ? this.elements[i2] : i;
    }

    public final int pop() {
        // The stack must not be empty; at size 0 the index is -1 and the array access throws.
        int i = this.size - 1;
        this.size = i;
        return this.elements[i];
    }

    public final void push(int i) {
        int[] iArr = this.elements;
        int i2 = this.size;
        if (i2 >= iArr.length) {
            // For example, the eleventh push finds size 10 equal to length 10 and copies into an
            // array of 20.
            iArr = Arrays.copyOf(iArr, iArr.length * 2);
            this.elements = iArr;
        }
        iArr[i2] = i;
        this.size = i2 + 1;
    }
}
