/*
 * Holds one handle flag, a selection range and selection info. It derives from the info's start
 * and end offsets whether the selection runs forward, runs backward or is empty, and prints that
 * in toString.
 */
package unnamed;

public final class SingleSelectionLayout {
    public final boolean isStartHandle;
    public final SelectionRange selection;
    public final SelectionInfo info;

    public SingleSelectionLayout(boolean isStartHandle, SelectionRange selection, SelectionInfo selectionInfo) {
        this.isStartHandle = isStartHandle;
        this.selection = selection;
        this.info = selectionInfo;
    }

    public final CrossedState crossedState() {
        SelectionInfo selectionInfo = this.info;
        int selectionStart = selectionInfo.selectionStart;
        int selectionEnd = selectionInfo.selectionEnd;
        // Start 2 and end 5 gives NOT_CROSSED, start 5 and end 2 gives CROSSED, and equal offsets
        // give COLLAPSED.
        if (selectionStart < selectionEnd) {
            return CrossedState.NOT_CROSSED;
        }
        if (selectionStart > selectionEnd) {
            return CrossedState.CROSSED;
        }
        return CrossedState.COLLAPSED;
    }

    @Override
    public final String toString() {
        return "SingleSelectionLayout(isStartHandle=" + this.isStartHandle + ", crossed=" + crossedState() + ", info=\n\t" + this.info + ')';
    }
}
