/*
 * Computes index pairs for stepping through laid-out text by the height of the node's bounds.
 * indicesFor moves forward from an offset and rangeFor moves back to one, and both finish through
 * findLineBoundary and setIndexPair. layoutResult and node must be assigned before any call, since
 * each read of an unset one throws UninitializedPropertyAccessException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutTextNavigator extends AbstractHeaderHolder {
    public static LayoutTextNavigator instance;
    /**
     * rangeFor passes rtl to findLineBoundary and indicesFor passes ltr.
     */
    public static final TextFlowDirection rtl = TextFlowDirection.Rtl;
    public static final TextFlowDirection ltr = TextFlowDirection.Ltr;
    public LayoutResultWrapper layoutResult;
    public AccessibleNode node;

    public LayoutTextNavigator(int kind) {
        super(kind);
    }

    /**
     * Finds the line that holds offset and compares its direction with the requested one. On a
     * mismatch it returns layoutResult.getLineOfOffset(offset); on a match it returns
     * textLayout.getLineEndOffset(offset, false) minus one.
     */
    public final int findLineBoundary(int offset, TextFlowDirection direction) {
        LayoutResultWrapper layoutResult = this.layoutResult;
        if (layoutResult == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        int lineOfOffset = layoutResult.getLineOfOffset(offset);
        LayoutResultWrapper layoutResult2 = this.layoutResult;
        if (layoutResult2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        TextFlowDirection directionForLine = layoutResult2.getDirectionForLine(lineOfOffset);
        if (direction != directionForLine) {
            LayoutResultWrapper layoutResult3 = this.layoutResult;
            if (layoutResult3 != null) {
                return layoutResult3.getLineOfOffset(offset);
            }
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        LayoutResultWrapper layoutResult4 = this.layoutResult;
        if (layoutResult4 != null) {
            return layoutResult4.textLayout.getLineEndOffset(offset, false) - 1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
        throw null;
    }

    @Override
    public final int[] indicesFor(int primaryOffset) {
        // Empty text, or an offset at or past the end, gives no pair.
        if (getText().length() <= 0 || primaryOffset >= getText().length()) {
            return null;
        }
        float measureWidth;
        try {
            AccessibleNode layoutNode = this.node;
            if (layoutNode == null) {
                Intrinsics.throwUninitializedPropertyAccessException("node");
                throw null;
            }
            EmptyResult bounds = layoutNode.getBounds();
            // Bottom minus top is the node's height; if getBounds throws IllegalStateException,
            // the method returns null.
            measureWidth = bounds.bottom - bounds.top;
        } catch (IllegalStateException e) {
            return null;
        }
        // Negative offsets are clamped to 0.
        if (primaryOffset <= 0) {
            primaryOffset = 0;
        }
        LayoutResultWrapper layoutResult = this.layoutResult;
        if (layoutResult == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        int lineForOffset = layoutResult.textLayout.getLineForOffset(primaryOffset);
        LayoutResultWrapper layoutResult2 = this.layoutResult;
        if (layoutResult2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        // Target position: getLineLeft of the offset's line plus the height rounded to whole
        // pixels, so 300 with a height of 99.6 gives 400.
        float lineLeft = layoutResult2.textLayout.getLineLeft(lineForOffset) + Math.round(measureWidth);
        LayoutResultWrapper layoutResult3 = this.layoutResult;
        if (layoutResult3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        ParagraphLayout textLayoutResult = layoutResult3.textLayout;
        float lineLeft2 = textLayoutResult.getLineLeft(textLayoutResult.endOffset - 1);
        LayoutResultWrapper layoutResult4 = this.layoutResult;
        // If the target is below getLineLeft of the last character, the line at that vertical
        // position is used; otherwise endOffset itself is used.
        if (lineLeft < lineLeft2) {
            if (layoutResult4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            lineForOffset = layoutResult4.textLayout.getLineForVertical(lineLeft);
        } else {
            if (layoutResult4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            lineForOffset = layoutResult4.textLayout.endOffset;
        }
        // findLineBoundary works on the value one below the chosen line, and adding one gives the
        // end paired with primaryOffset.
        final int lineBoundary = findLineBoundary(lineForOffset - 1, ltr) + 1;
        return setIndexPair(primaryOffset, lineBoundary);
    }

    @Override
    public final int[] rangeFor(int secondOffset) {
        // Empty text, or an offset at or before 0, gives no pair.
        if (getText().length() <= 0 || secondOffset <= 0) {
            return null;
        }
        float measureWidth;
        try {
            AccessibleNode layoutNode = this.node;
            if (layoutNode == null) {
                Intrinsics.throwUninitializedPropertyAccessException("node");
                throw null;
            }
            EmptyResult bounds = layoutNode.getBounds();
            measureWidth = bounds.bottom - bounds.top;
        } catch (IllegalStateException e) {
            return null;
        }
        // The offset is capped at the text length, so 500 in a 300-character text becomes 300.
        int length = getText().length();
        if (length > secondOffset) {
            length = secondOffset;
        }
        LayoutResultWrapper layoutResult = this.layoutResult;
        if (layoutResult == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        int lineForOffset = layoutResult.textLayout.getLineForOffset(length);
        LayoutResultWrapper layoutResult2 = this.layoutResult;
        if (layoutResult2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        float lineLeft = layoutResult2.textLayout.getLineLeft(lineForOffset) - Math.round(measureWidth);
        int lineForVertical;
        if (lineLeft > 0.0F) {
            LayoutResultWrapper layoutResult3 = this.layoutResult;
            if (layoutResult3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            lineForVertical = layoutResult3.textLayout.getLineForVertical(lineLeft);
        } else {
            lineForVertical = 0;
        }
        // When the offset is the very end of the text, a line above the offset's own line is moved
        // down by one.
        if (length == getText().length() && lineForVertical < lineForOffset) {
            lineForVertical++;
        }
        // The start comes from findLineBoundary with rtl, and the end is the capped offset.
        return setIndexPair(findLineBoundary(lineForVertical, rtl), length);
    }
}
