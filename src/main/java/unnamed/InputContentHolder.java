/*
 * Two single-field holders: InputContentWrapper keeps an InputContentInfo and InputContentHolder
 * keeps a wrapper, both final and with no null checks.
 */
package unnamed;

import android.view.inputmethod.InputContentInfo;

public final class InputContentHolder {
    public final InputContentWrapper inputContent;

    public static final class InputContentWrapper {
        public final InputContentInfo info;

        public InputContentWrapper(InputContentInfo info) {
            this.info = info;
        }
    }

    public InputContentHolder(InputContentWrapper inputContent) {
        this.inputContent = inputContent;
    }
}
