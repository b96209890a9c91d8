/*
 * Holds parallel arrays of colours and stop positions. They are built either from two lists or
 * from two or three colours spread evenly from 0 to 1.
 */
package unnamed;

import java.util.ArrayList;

public final class FloatStopsHolder {

    public final int[] colors;
    public final float[] positions;

    public FloatStopsHolder(ArrayList colors, ArrayList positions) {
        // Both arrays take their size from colors, so positions needs at least that many items.
        // Extra positions are ignored, and a null item fails on unboxing.
        int size = colors.size();
        this.colors = new int[size];
        this.positions = new float[size];
        for (int i = 0; i < size; ++i) {
            this.colors[i] = (Integer) colors.get(i);
            this.positions[i] = (Float) positions.get(i);
        }
    }

    public FloatStopsHolder(int startColor, int endColor) {
        this.colors = new int[] { startColor, endColor };
        this.positions = new float[] { 0f, 1f };
    }

    public FloatStopsHolder(int startColor, int midColor, int endColor) {
        // The middle colour sits at exactly 0.5, halfway between the two ends.
        this.colors = new int[] { startColor, midColor, endColor };
        this.positions = new float[] { 0f, 0.5f, 1f };
    }
}
