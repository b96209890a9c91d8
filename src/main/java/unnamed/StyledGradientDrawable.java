/*
 * Declares a final GradientDrawable subclass that adds no fields or methods of its own.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

public final class StyledGradientDrawable extends GradientDrawable {
}
