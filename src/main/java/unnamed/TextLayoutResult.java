/*
 * Lays out a sequence of paragraphs top to bottom and answers geometry queries over the combined
 * result. The constructor walks source.paragraphSpecs and builds a Paragraph for each one, using
 * the full width, the remaining height and the remaining line budget. For each paragraph it
 * records a ParagraphInfo with its text range, global line range and vertical span. It stops after
 * the last spec, or at the first paragraph that overflows or uses up maxLines before the end.
 * Queries locate the owning ParagraphInfo through ParagraphFinder by line, offset or y, convert to
 * paragraph-local values and ask that paragraph's layout, then shift the answer back by start
 * index, start line or top.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Shader;
import android.text.Layout;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * 记录多段落文本的排版结果。
 * 可用于取得有关文本布局的信息，如行的位置、行尾偏移、偏移所在的行以及位置对应的偏移。
 */
public final class TextLayoutResult {
    /**
     * Source the layout was built from: text content, paragraph specs and placeholders.
     */
    public final MultiParagraphIntrinsics paragraph;
    /**
     * Line budget across all paragraphs; each new paragraph gets maxLines minus the lines already
     * used.
     */
    public final int maxLines;
    /**
     * One ParagraphInfo per laid-out paragraph, in top-to-bottom order. It can hold fewer entries
     * than paragraphSpecs when layout stopped early.
     */
    public final ArrayList lines;
    /**
     * Placeholder rectangles in result coordinates, padded with nulls up to the source's
     * placeholder count.
     */
    public final ArrayList placeholderRects;
    /**
     * Top of where a next paragraph would start, which equals the sum of the laid-out paragraph
     * heights.
     */
    public final float height;
    public final float width;
    /**
     * Total line count across the laid-out paragraphs (the last lineEnd); assertLineIndex uses it
     * as the exclusive bound for line indices.
     */
    public final int endOffset;
    /**
     * True when layout stopped at a paragraph that overflowed, or at one that reached maxLines
     * before the last spec.
     */
    public final boolean didOverflowHeight;

    /**
    * Paints this TextLayoutResult on the Canvas [canvas].
    */
    public static void paint(
            TextLayoutResult textLayoutResult, PathRecorder canvas, long color, Shadow shadow,
            TextDecoration textDecoration, DrawStyle drawStyle
    ) {
        // reset is called before the loop and restore after it, around the cumulative vertical
        // translations.
        canvas.reset();
        ArrayList lines = textLayoutResult.lines;
        int count = lines.size();
        for (int index = 0; index < count; index++) {
            ParagraphInfo paragraphInfo = (ParagraphInfo) lines.get(index);
            paragraphInfo.paragraph.paint(canvas, color, shadow, textDecoration, drawStyle);
            // Translations accumulate: after paragraphs of height 20 and 30, the third paragraph
            // is drawn at y = 50.
            canvas.translate(0.0F, paragraphInfo.paragraph.getHeight());
        }

        canvas.restore();
    }

    /**
     * Paints this TextLayoutResult on the Canvas [canvas] with given [Brush], [alpha], [shadow], [textDecoration]
     * and [DrawStyle].
     */
    public static void paintWithBrush(
            TextLayoutResult textLayoutResult, PathRecorder canvas, Painter brush, float alpha,
            Shadow shadow, TextDecoration textDecoration, DrawStyle drawStyle
    ) {
        canvas.reset();
        ArrayList lines = textLayoutResult.lines;
        // A single paragraph, or a solid-color brush, is painted by Cursor.paintWithPainter
        // without per-paragraph shader handling.
        if (lines.size() <= 1) {
            Cursor.paintWithPainter(textLayoutResult, canvas, brush, alpha, shadow, textDecoration, drawStyle);
        } else if (brush instanceof SolidColorPainter) {
            Cursor.paintWithPainter(textLayoutResult, canvas, brush, alpha, shadow, textDecoration, drawStyle);
        } else {
            // Any other brush that is not a ShaderPainter ends in IllegalStateHelper.fail.
            if (!(brush instanceof ShaderPainter)) {
                IllegalStateHelper.fail();
                return;
            }
            int count = lines.size();
            int index = 0;
            float width = 0.0F;
            float height = 0.0F;
            for (int i = 0; i < count; i++) {
                ParagraphInfo paragraphInfo = (ParagraphInfo) lines.get(i);
                height += paragraphInfo.paragraph.getHeight();
                width = Math.max(width, paragraphInfo.paragraph.getWidth());
            }

            ShaderPainter shaderPainter = (ShaderPainter) brush;
            Float.floatToRawIntBits(width);
            Float.floatToRawIntBits(height);
            Shader shader = shaderPainter.getShader();
            // The shader's existing local matrix is read into matrix once; inside the loop it is
            // replaced by a plain translation.
            Matrix matrix = new Matrix();
            shader.getLocalMatrix(matrix);
            int paragraphCount = lines.size();
            for (; index < paragraphCount; index++) {
                Paragraph paragraph = ((ParagraphInfo) lines.get(index)).paragraph;
                paragraph.paint(canvas, new ShaderBrush(shader), alpha, shadow, textDecoration, drawStyle);
                canvas.translate(0.0F, paragraph.getHeight());
                // 每个段落绘制后，将着色器向上平移该段落的高度
                matrix.setTranslate(0.0F, -paragraph.getHeight());
                // setTranslate overwrites the matrix each time, so the offset is only the current
                // paragraph's negative height, not a running total; heights 20 and then 30 set
                // translations of -20 and then -30.
                shader.setLocalMatrix(matrix);
            }
        }

        canvas.restore();
    }

    public TextLayoutResult(MultiParagraphIntrinsics source, long constraints, int initialMaxLines, int overflow) {
        this.paragraph = source;
        this.maxLines = initialMaxLines;
        // 参数校验
        if (Constraints.minWidth(constraints) != 0 || Constraints.minHeight(constraints) != 0) {
            Assertions.fail(
                "Setting Constraints.minWidth and Constraints.minHeight is not supported, these " +
                "should be the default zero values instead."
            );
        }

        // 批量创建段落
        ArrayList paragraphInfoList = new ArrayList<>();
        ArrayList paragraphSpecs = source.paragraphSpecs;
        int specCount = paragraphSpecs.size();
        float currentTop = 0.0F;
        int index = 0;
        int currentStartLineIndex = 0;
        boolean didOverflow;

        // Ends normally after the last spec with didOverflow false, or early with didOverflow
        // true.
        while (true) {
            if (index >= specCount) {
                didOverflow = false;
                break;
            }
            ParagraphSpec paragraphSpec = (ParagraphSpec) paragraphSpecs.get(index);
            // 构建段落参数
            TypefaceFamily resolvedTypeface = paragraphSpec.family;
            // Every paragraph gets the full maximum width.
            int width = Constraints.maxWidth(constraints);
            int height;
            if (Constraints.hasBoundedHeight(constraints)) {
                // With bounded height, each paragraph gets the space left below currentTop,
                // rounded up and clamped at 0: maxHeight 100 and currentTop 40.2 give 100 - 41 =
                // 59.
                int currentHeight = Constraints.maxHeight(constraints) - (int) (float) Math.ceil(currentTop);
                if (currentHeight < 0)
                    currentHeight = 0;

                height = currentHeight;
            } else {
                // Unbounded height is passed on unchanged.
                height = Constraints.maxHeight(constraints);
            }

            long paragraphConstraints = ConstraintsFactory.create(width, height, 5);
            // The line budget shrinks by the lines already used, so maxLines 10 after 4 lines
            // leaves 6 for this paragraph.
            Paragraph paragraph = new Paragraph(
                resolvedTypeface,
                this.maxLines - currentStartLineIndex,
                overflow,
                paragraphConstraints
            );

            // 更新底部位置
            float lineBottom = paragraph.getHeight() + currentTop;
            ParagraphLayout layout = paragraph.layout;
            // 更新行索引
            int lineEnd = currentStartLineIndex + layout.lineCount;

            // 创建段落信息
            paragraphInfoList.add(
                new ParagraphInfo(
                    paragraph,
                    paragraphSpec.startIndex,
                    paragraphSpec.endIndex,
                    currentStartLineIndex,
                    lineEnd,
                    currentTop,
                    lineBottom
                )
            );

            // 检查溢出：段落自身溢出，或非最后一个段落已达到最大行数
            if (!layout.didOverflow
                && (lineEnd != this.maxLines || index == CollectionUtils.lastIndex(this.paragraph.paragraphSpecs))) {
                // Layout continues only when this paragraph did not overflow and it either did not
                // reach exactly maxLines or is the last spec. With maxLines 5, reaching 5 on the
                // second of three paragraphs stops layout with didOverflow true, while reaching 5
                // on the last paragraph does not.
                index++;
                currentStartLineIndex = lineEnd;
                currentTop = lineBottom;
                continue;
            }

            // The stopping paragraph is still kept in lines and is counted in the height and line
            // totals.
            didOverflow = true;
            currentStartLineIndex = lineEnd;
            currentTop = lineBottom;
            break;
        }

        // height, endOffset and didOverflowHeight take the loop's final top, final line count and
        // overflow flag.
        this.height = currentTop;
        this.endOffset = currentStartLineIndex;
        this.didOverflowHeight = didOverflow;
        this.lines = paragraphInfoList;
        // Width is the constraint's maximum width, not the width of the widest paragraph.
        this.width = Constraints.maxWidth(constraints);
        // 收集占位矩形
        ArrayList rects = new ArrayList<>(this.lines.size());
        int size = this.lines.size();
        // Each paragraph's placeholder rects are shifted down by its top through offsetByTop. Null
        // entries stay null, so list positions keep matching placeholder indices.
        for (int lineIndex = 0; lineIndex < size; lineIndex++) {
            ParagraphInfo line = (ParagraphInfo) this.lines.get(lineIndex);
            List<EmptyResult> paragraphRects = line.paragraph.placeholderRects;
            ArrayList destination = new ArrayList<>(paragraphRects.size());
            int rectCount = paragraphRects.size();
            for (int rectIndex = 0; rectIndex < rectCount; rectIndex++) {
                EmptyResult optionalRect = paragraphRects.get(rectIndex);
                destination.add(optionalRect != null ? line.offsetByTop(optionalRect) : null);
            }

            Lists.addAll(rects, destination);
        }

        // When layout stopped early, placeholders in paragraphs that were not laid out have no
        // rect. Nulls are appended so the size equals the placeholder count: 5 placeholders with 3
        // rects get 2 nulls.
        if (rects.size() < this.paragraph.placeholders.size()) {
            int missing = this.paragraph.placeholders.size() - rects.size();
            ArrayList list = new ArrayList<>(missing);
            for (int i = 0; i < missing; i++) {
                list.add(null);
            }

            rects = CollectionsKt.plus(rects, list);
        }

        // 设置占位矩形
        this.placeholderRects = rects;
    }

    /**
     * Requires the selection start to lie strictly inside the text and the end to be at most the
     * text length. ParagraphFinder then hands every paragraph the selection touches to
     * SelectionPathVisitor, which writes into array; intRef starts at 0 and is shared across those
     * visits.
     */
    public final void getSelectionPath(long selection, float[] array) {
        this.assertOffset(TextRangeConstants.getStart(selection));
        this.assertOffsetInclusive(TextRangeConstants.getEnd(selection));
        IntRef intRef = new IntRef();
        intRef.element = 0;
        ObjectRef objectRef = new ObjectRef();
        SelectionPathVisitor visitor = new SelectionPathVisitor(selection, array, intRef, objectRef);
        ParagraphFinder.forEachParagraph(this.lines, selection, visitor);
    }

    public final float getLineTop(int lineIndex) {
        this.assertLineIndex(lineIndex);
        ArrayList lines = this.lines;
        ParagraphInfo paragraphInfo = (ParagraphInfo) lines.get(ParagraphFinder.findByLine(lineIndex, lines));
        Paragraph paragraph = paragraphInfo.paragraph;
        int lineInParagraph = lineIndex - paragraphInfo.startLineIndex;
        return paragraph.layout.getLineTop(lineInParagraph) + paragraphInfo.top;
    }

    /**
     * Offsets at or past the text end select the last paragraph and negative offsets select the
     * first, so they are not rejected here; toLocalIndex then makes the offset paragraph-local.
     */
    public final int getLineForOffset(int offset) {
        int length = this.paragraph.content.text.length();
        ArrayList lines = this.lines;
        ParagraphInfo paragraphInfo = (ParagraphInfo) lines.get(
            offset >= length
                ? CollectionUtils.lastIndex(lines)
                : offset < 0 ? 0 : ParagraphFinder.findByOffset(offset, lines)
        );
        Paragraph paragraph = paragraphInfo.paragraph;
        int indexInParagraph = paragraphInfo.toLocalIndex(offset);
        // Adding startLineIndex turns the paragraph-local line into a global one.
        return paragraph.layout.androidLayout.getLineForOffset(indexInParagraph) + paragraphInfo.startLineIndex;
    }

    public final int getLineForVertical(float vertical) {
        ArrayList lines = this.lines;
        ParagraphInfo paragraphInfo = (ParagraphInfo) lines.get(ParagraphFinder.findByY(vertical, lines));
        int length = paragraphInfo.endIndex - paragraphInfo.startIndex;
        int startLineIndex = paragraphInfo.startLineIndex;
        // An empty paragraph returns its start line without consulting its layout.
        if (length == 0) {
            return startLineIndex;
        }

        Paragraph paragraph = paragraphInfo.paragraph;
        float localY = vertical - paragraphInfo.top;
        ParagraphLayout layout = paragraph.layout;
        // y becomes paragraph-local by subtracting top, is truncated to int, and is shifted by the
        // layout's verticalOffset before the platform lookup.
        return layout.androidLayout.getLineForVertical((int) localY - layout.verticalOffset) + startLineIndex;
    }

    /**
     * With visibleEnd, a line ellipsized at END ends where the ellipsis starts, and any other
     * line's end comes from LineEndHelper using the line's start and end. Without visibleEnd, the
     * layout's plain line end is used. Both results are shifted by the paragraph's start index.
     */
    public final int getLineEndOffset(int lineIndex, boolean visibleEnd) {
        this.assertLineIndex(lineIndex);
        ArrayList lines = this.lines;
        ParagraphInfo paragraphInfo = (ParagraphInfo) lines.get(ParagraphFinder.findByLine(lineIndex, lines));
        Paragraph paragraph = paragraphInfo.paragraph;
        int localLine = lineIndex - paragraphInfo.startLineIndex;
        ParagraphLayout layout = paragraph.layout;
        int offset;
        if (visibleEnd) {
            Layout androidLayout = layout.androidLayout;
            ThreadLocal<?> measureTextCache = LayoutCache.threadLocal;
            if (androidLayout.getEllipsisCount(localLine) > 0 && layout.ellipsize == TextUtils.TruncateAt.END) {
                int lineStart = androidLayout.getLineStart(localLine);
                // The ellipsis start is relative to the line, so lineStart is added: a line
                // starting at 40 with the ellipsis at 12 gives 52.
                offset = androidLayout.getEllipsisStart(localLine) + lineStart;
            } else {
                LineEndHelper lineEndHelper = layout.createLineEndHelper();
                Layout helperLayout = lineEndHelper.layout;
                offset = lineEndHelper.getOffset(helperLayout.getLineEnd(localLine), helperLayout.getLineStart(localLine));
            }
        } else {
            offset = layout.getLineEndOffset(localLine);
        }

        return offset + paragraphInfo.startIndex;
    }

    /**
     * Returns the paragraph layout's horizontal position with no paragraph offset added, because
     * paragraphs are offset only vertically here.
     */
    public final float getLineLeft(int lineIndex) {
        this.assertLineIndex(lineIndex);
        ArrayList lines = this.lines;
        ParagraphInfo paragraphInfo = (ParagraphInfo) lines.get(ParagraphFinder.findByLine(lineIndex, lines));
        Paragraph paragraph = paragraphInfo.paragraph;
        int line = lineIndex - paragraphInfo.startLineIndex;
        return paragraph.layout.getHorizontalPosition(line);
    }

    /**
     * Finds the paragraph by y, rebuilds the position with y made local to that paragraph, and
     * maps it to an offset through the platform Layout, shifted by the paragraph's start index.
     */
    public final int getOffsetForPosition(long position) {
        // 低 32 位为 y 坐标，高 32 位为 x 坐标
        int yBits = (int) (position & 0xffffffffL);
        float y = Float.intBitsToFloat(yBits);
        ArrayList lines = this.lines;
        ParagraphInfo paragraphInfo = (ParagraphInfo) lines.get(ParagraphFinder.findByY(y, lines));
        int endIndex = paragraphInfo.endIndex;
        int startIndex = paragraphInfo.startIndex;
        // 处理空段落
        if (endIndex - startIndex == 0) {
            return startIndex;
        }

        Paragraph paragraph = paragraphInfo.paragraph;
        float x = Float.intBitsToFloat((int) (position >> 32));
        float localY = Float.intBitsToFloat(yBits) - paragraphInfo.top;
        // 转换为段落内坐标
        long localPosition = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(localY) & 0xffffffffL;
        ParagraphLayout layout = paragraph.layout;
        // The local y is truncated to int and reduced by verticalOffset to pick the line.
        int localYInt = (int) Float.intBitsToFloat((int) (0xffffffffL & localPosition));
        int line = layout.androidLayout.getLineForVertical(localYInt - layout.verticalOffset);
        float localX = Float.intBitsToFloat((int) (localPosition >> 32));
        // x is made relative to the line's left edge by adding -getLineLeft(line): x 30 with a
        // line left of 10 queries horizontal 20.
        return layout.androidLayout.getOffsetForHorizontal(
            line,
            layout.getLineLeft(line) * -1.0F + localX
        ) + startIndex;
    }

    /**
     * When the rect's top and bottom fall in one paragraph, or the top paragraph is the last one,
     * that paragraph alone answers. Otherwise the method scans forward from the top paragraph for
     * the first valid range and backward from the bottom paragraph for the last valid one. It then
     * joins the start of the first range with the end of the last.
     */
    public final long getRangeForRect(EmptyResult rect, int granularity, TextDirection textDirection) {
        float top = rect.top;
        ArrayList lines = this.lines;
        int startIndex = ParagraphFinder.findByY(top, lines);
        float paragraphBottom = ((ParagraphInfo) lines.get(startIndex)).bottom;
        float bottom = rect.bottom;
        // The multi-paragraph path runs only when the rect extends below the top paragraph's
        // bottom and that paragraph is not the last.
        if (!(paragraphBottom >= bottom) && startIndex != CollectionUtils.lastIndex(lines)) {
            // 确定行范围
            int endIndex = ParagraphFinder.findByY(bottom, lines);
            long startRange = TextRangeConstants.INVALID;
            long invalid;
            // 查找起始范围
            while (true) {
                invalid = TextRangeConstants.INVALID;
                // The forward scan stops at the first paragraph that returns a valid range, and
                // startIndex ends one past that paragraph.
                if (!TextRangeConstants.equals(startRange, invalid) || startIndex > endIndex) {
                    break;
                }
                ParagraphInfo paragraphInfo = (ParagraphInfo) lines.get(startIndex);
                startRange = paragraphInfo.toTextOffset(
                    paragraphInfo.paragraph.getRangeForRect(paragraphInfo.offsetByNegTop(rect), granularity, textDirection),
                    true
                );
                startIndex++;
            }

            // No paragraph in the span produced a range.
            if (TextRangeConstants.equals(startRange, invalid)) {
                return invalid;
            }

            // 查找结束范围
            long endRange = invalid;
            long invalidEnd;
            while (true) {
                invalidEnd = TextRangeConstants.INVALID;
                // The backward scan stops before reaching the paragraph that supplied startRange;
                // if no paragraph lies in between, startRange is returned alone.
                if (!TextRangeConstants.equals(endRange, invalidEnd) || startIndex > endIndex) {
                    break;
                }
                ParagraphInfo paragraphInfo = (ParagraphInfo) lines.get(endIndex);
                endRange = paragraphInfo.toTextOffset(
                    paragraphInfo.paragraph.getRangeForRect(paragraphInfo.offsetByNegTop(rect), granularity, textDirection),
                    true
                );
                endIndex--;
            }

            // 返回结果范围
            if (TextRangeConstants.equals(endRange, invalidEnd)) {
                return startRange;
            }
            // Start comes from startRange's high 32 bits and end from endRange's low 32 bits, so
            // ranges (3, 9) and (20, 27) give (3, 27).
            return TextRangeFactory.create((int) (startRange >> 32), (int) (0xffffffffL & endRange));
        }

        ParagraphInfo paragraphInfo = (ParagraphInfo) lines.get(startIndex);
        return paragraphInfo.toTextOffset(
            paragraphInfo.paragraph.getRangeForRect(paragraphInfo.offsetByNegTop(rect), granularity, textDirection),
            true
        );
    }

    /**
     * Accepts 0 ≤ offset < text length: with length 10, 9 passes and 10 fails.
     */
    public final void assertOffset(int offset) {
        TextContent content = this.paragraph.content;
        if (offset >= 0 && offset < content.text.length()) {
            return;
        }

        Assertions.fail("offset(" + offset + ") is out of bounds [0, " + content.text.length() + ')');
    }

    /**
     * Same as assertOffset, except that the text length itself is allowed, as used here for
     * selection ends.
     */
    public final void assertOffsetInclusive(int offset) {
        TextContent content = this.paragraph.content;
        if (offset >= 0 && offset <= content.text.length()) {
            return;
        }

        Assertions.fail(
            "offset(" + offset + ") is out of bounds [0, " + content.text.length() + ']'
        );
    }

    /**
     * Line indices must be below endOffset, the laid-out line count, so lines cut off by overflow
     * are out of range.
     */
    public final void assertLineIndex(int lineIndex) {
        int endOffset = this.endOffset;
        if (!(lineIndex >= 0 && lineIndex < endOffset)) {
            Assertions.fail("lineIndex(" + lineIndex + ") is out of bounds [0, " + endOffset + ")");
        }
    }
}
