/*
 * Feeds an input-method CursorAnchorInfo builder with the line bounds of a text layout that fall
 * inside a given area, and adds nothing when that area is empty.
 */
package unnamed;

import android.view.inputmethod.CursorAnchorInfo;

public final class CursorAnchorInfoHelper {

    /**
     * Adds the bounds of every text line that intersects the visible area.
     */
    public static final void addVisibleLineBounds(CursorAnchorInfo.Builder builder, TextLayoutState textLayoutState, EmptyResult emptyResult) {
        if (!emptyResult.isEmpty()) {
            TextLayoutResult textLayoutResult = textLayoutState.layout;
            // Upper clamp for line indices; a layout with zero lines gives -1, which is raised to
            // 0.
            int max = textLayoutResult.lineCount - 1;
            if (max < 0) {
                max = 0;
            }
            int firstLine = MathUtils3.coerceIn(textLayoutResult.getLineForVerticalPosition(emptyResult.top), 0, max);
            int lastLine = MathUtils3.coerceIn(textLayoutResult.getLineForVerticalPosition(emptyResult.bottom), 0, max);
            if (firstLine <= lastLine) {
                while (true) {
                    // Horizontal extents come from the layout state and vertical ones from the
                    // layout result; the loop ends after lastLine is added.
                    builder.addVisibleLineBounds(textLayoutState.getLineLeft(firstLine), textLayoutResult.getLineTop(firstLine), textLayoutState.getLineRight(firstLine), textLayoutResult.getLineBottom(firstLine));
                    if (firstLine == lastLine) {
                        return;
                    }
                    firstLine++;
                }
            }
        }
    }
}
