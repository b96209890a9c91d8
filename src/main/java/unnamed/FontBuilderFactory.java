/*
 * Creates an Android Font.Builder that starts from the settings of an existing Font.
 */
package unnamed;

import android.graphics.fonts.Font;

public final class FontBuilderFactory {

    public static Font.Builder createBuilder(Font template) {
        return new Font.Builder(template);
    }
}
