/*
 * Reports minimum and maximum intrinsic sizes. Only the height queries also receive constraints.
 */
package unnamed;

public interface IntrinsicSizeMeasurer {
    int maxIntrinsicWidth(DensityConverter density);

    int maxIntrinsicHeight(DensityConverter density, Constraints constraints);

    int minIntrinsicWidth(DensityConverter density);

    int minIntrinsicHeight(DensityConverter density, Constraints constraints);
}
