/*
 * ReplacementSpan that sizes a glyph from a GlyphRasterizer to the surrounding text. getSize
 * stores scale and scaledWidth on the span and reports the paint's own vertical metrics.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public abstract class RasterizedSpan extends ReplacementSpan {
  public final GlyphRasterizer rasterizer;
  public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
  public short scaledWidth = -1;
  public float scale = 1.0f;

  public RasterizedSpan(GlyphRasterizer rasterizer) {
    ArgumentChecks.requireNonNull(rasterizer, "rasterizer cannot be null");
    this.rasterizer = rasterizer;
  }

  @Override
  public final int getSize(
      Paint paint,
      CharSequence text,
      int start,
      int end,
      Paint.FontMetricsInt fm) {
    final Paint.FontMetricsInt fontMetrics = this.fontMetrics;
    paint.getFontMetricsInt(fontMetrics);

    final float desiredMetrics = Math.abs(fontMetrics.descent - fontMetrics.ascent) * 1.0f;
    final GlyphRasterizer rasterizer = this.rasterizer;
    GlyphMetadata metadata = rasterizer.getMetadata();
    int heightOffset = metadata.fieldOffset(14);
    short zero = 0;
    // scale is the font height divided by the short at metadata field 14, read as 0 when the field
    // is absent. Ascent -40 and descent 10 give 50, and a stored 100 then gives 0.5.
    scale = desiredMetrics / (heightOffset != 0 ? metadata.buffer.getShort(heightOffset + metadata.position) : (short) 0);
    GlyphMetadata heightMetadata = rasterizer.getMetadata();
    int heightOffset1 = heightMetadata.fieldOffset(14);
    if (heightOffset1 != 0) {
      heightMetadata.buffer.getShort(heightOffset1 + heightMetadata.position);
    }
    GlyphMetadata widthMetadata = rasterizer.getMetadata();
    int widthOffset = widthMetadata.fieldOffset(12);
    // The width is the field-12 short times scale, truncated to a short, so a stored 120 at scale
    // 0.5 reports 60.
    short width = scaledWidth = (short) (int) ((widthOffset != 0 ? widthMetadata.buffer.getShort(widthOffset + widthMetadata.position) : zero) * scale);
    // Copying the paint's metrics into fm keeps the line height unchanged by the span.
    if (fm != null) {
      fm.ascent = fontMetrics.ascent;
      fm.descent = fontMetrics.descent;
      fm.top = fontMetrics.top;
      fm.bottom = fontMetrics.bottom;
    }
    return width;
  }
}
