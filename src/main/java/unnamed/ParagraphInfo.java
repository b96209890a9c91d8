/*
 * Holds one paragraph's place in multi-paragraph text: its character range, line range and
 * vertical span. The methods convert positions between this paragraph's local coordinates and the
 * global ones. offsetByTop and offsetByNegTop move bounds down or up by top. toTextOffset shifts a
 * local range by startIndex. toLocalIndex maps a global offset back to a local index.
 */
package unnamed;

public final class ParagraphInfo {
  public final Paragraph paragraph;
  public final int startIndex;
  public final int endIndex;
  public final int startLineIndex;
  public final int endLineIndex;
  public final float top;
  public final float bottom;

  public ParagraphInfo(Paragraph paragraph, int startIndex, int endIndex, int startLineIndex, int endLineIndex, float top, float bottom) {
    this.paragraph = paragraph;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.startLineIndex = startLineIndex;
    this.endLineIndex = endLineIndex;
    this.top = top;
    this.bottom = bottom;
  }
  
  // The offset (0, top) is packed as the raw bits of two floats in one long.
  public final EmptyResult offsetByTop(EmptyResult bounds) {
    return bounds.translate((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL);
  }
  
  /**
   * Both packed ends of the range are moved by startIndex. For example, local range (2,5) with
   * startIndex 10 gives (12,15). The UNSPECIFIED range is passed through unchanged only when
   * coerceToValid is set.
   */
  public final long toTextOffset(long range, boolean coerceToValid) {
    if (coerceToValid && TextRangeConstants.sameRange(range, TextRangeConstants.UNSPECIFIED)) {
      return TextRangeConstants.UNSPECIFIED;
    } else {
      int text = TextRangeConstants.DEFAULT;
      return TextRangeKt.TextRange((int) (range >> 32) + startIndex, (int) (range & 0xffffffffL) + startIndex);
    }
  }
  
  public final EmptyResult offsetByNegTop(EmptyResult bounds) {
    float negTop = -top;
    // Same packing as offsetByTop, but with -top, so the two methods undo each other.
    return bounds.translate((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(negTop) & 0xffffffffL);
  }
  
  public final int toLocalIndex(int offset) {
    // The offset is clamped to [startIndex, endIndex] first. With 10 and 20 as the bounds, 25
    // gives 10 and 3 gives 0.
    return MathUtils3.coerceIn(offset, startIndex, endIndex) - startIndex;
  }
  
  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof ParagraphInfo)) {
      return false;
    } else if (paragraph != ((ParagraphInfo) other).paragraph) {
      return false;
    } else if (startIndex != ((ParagraphInfo) other).startIndex) {
      return false;
    } else if (endIndex != ((ParagraphInfo) other).endIndex) {
      return false;
    } else if (startLineIndex != ((ParagraphInfo) other).startLineIndex) {
      return false;
    } else if (endLineIndex != ((ParagraphInfo) other).endLineIndex) {
      return false;
    } else if (Float.compare(top, ((ParagraphInfo) other).top) != 0) {
      return false;
    } else if (!(Float.compare(bottom, ((ParagraphInfo) other).bottom) == 0)) {
      return false;
    } else {
      return true;
    }
  }
  
  @Override
  public final int hashCode() {
    int result = paragraph.hashCode() * 31;
    result = HashUtils.combineHash(startIndex, result, 31);
    result = HashUtils.combineHash(endIndex, result, 31);
    result = HashUtils.combineHash(startLineIndex, result, 31);
    result = HashUtils.combineHash(endLineIndex, result, 31);
    result = HashAndFormatUtils.combineHash(result, 31, top);
    return Float.hashCode(bottom) + result;
  }
  
  @Override
  public final String toString() {
    return StringFormatUtils.appendClosing(new StringBuilder("ParagraphInfo(paragraph=").append(paragraph).append(", startIndex=").append(startIndex)
        .append(", endIndex=").append(endIndex).append(", startLineIndex=").append(startLineIndex).append(", endLineIndex=")
        .append(endLineIndex).append(", top=").append(top).append(", bottom="), bottom, ')');
  }
}
