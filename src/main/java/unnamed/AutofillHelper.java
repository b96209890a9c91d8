/*
 * Sets the maximum text length on an autofill ViewStructure by passing the call straight through.
 */
package unnamed;

import android.view.ViewStructure;

public final class AutofillHelper {
    public static void setMaxLength(ViewStructure viewStructure, int maxLength) {
        viewStructure.setMaxTextLength(maxLength);
    }
}
