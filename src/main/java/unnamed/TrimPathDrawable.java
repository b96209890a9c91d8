/*
 * Draws a path described by path commands, optionally limited to a trimmed fraction of its length.
 * bind builds the source path on the first draw and recomputes the trimmed path then, or later
 * whenever pendingUpdate is set. It paints the trimmed path with the base painter and then with
 * the trim painter, using a dash stroke style. updateTrimmedPath cuts the section between
 * trimStart and trimEnd, shifted by trimOffset, with a lazily created path measurer. When no trim
 * applies, the source path itself is drawn.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TrimPathDrawable extends CallbackHolder {
    public List<? extends PathCommand> pathData;
    public PaintBrush basePainter;
    public float baseAlpha;
    public PaintBrush trimPainter;
    public float trimAlpha;
    public float trimStart;
    public float trimEnd;
    public float trimOffset;
    public float dashLength;
    public float dashGap;
    public int dashCap;
    public int dashJoin;
    public StrokeStyle dashEffect;
    /**
     * When set, the next bind rebuilds the stroke style; bind clears it afterwards.
     */
    public boolean dashDirty;
    /**
     * Asks the next bind to recompute the trimmed path; every bind clears it.
     */
    public boolean pendingUpdate;
    public boolean firstDraw;
    public final GraphicsPath sourcePath;
    /**
     * The path that is drawn. It is the same object as sourcePath when no trim applies, so it is
     * replaced rather than rewound in that state.
     */
    public GraphicsPath trimmedPath;
    public GraphicsPath tempPath;
    public final LazyValue pathMeasure;

    public TrimPathDrawable() {
        int id = VectorDefaults.defaultValue;
        pathData = EmptyCollections.LIST;
        baseAlpha = 1.0f;
        trimAlpha = 1.0f;
        dashCap = 0;
        dashJoin = 0;
        dashGap = 4.0f;
        trimEnd = 1.0f;
        firstDraw = true;
        dashDirty = true;
        sourcePath = GraphicsPaths.create();
        trimmedPath = sourcePath;
        pathMeasure = DeviceUtils.lazy(LazyMode.NONE, PathMeasureFactory.INSTANCE);
    }

    @Override
    public final void bind(PathDrawer drawScope) {
        // pathData is turned into the source path only on the first draw; later changes to
        // pathData are not read again here.
        if (firstDraw) {
            GraphicsPath sourcePath = this.sourcePath;
            List<? extends PathCommand> pathData = this.pathData;
            PathCommands.toPath(pathData, sourcePath);
            updateTrimmedPath();
        } else if (pendingUpdate) {
            updateTrimmedPath();
        }
        firstDraw = false;
        pendingUpdate = false;

        PaintBrush basePainter = this.basePainter;
        if (basePainter != null) {
            PathDrawer.drawPathDefault(drawScope, trimmedPath, basePainter, baseAlpha, null, 56);
        }
        PaintBrush trimPainter = this.trimPainter;
        if (trimPainter != null) {
            StrokeStyle dashEffect = this.dashEffect;
            // Rebuilt when flagged dirty or never built, then cached so that later draws reuse it.
            if (dashDirty || dashEffect == null) {
                dashEffect = new StrokeStyle(dashLength, dashGap, dashCap, dashJoin, 16);
                this.dashEffect = dashEffect;
                this.dashDirty = false;
            }
            PathDrawer.drawPathDefault(drawScope, trimmedPath, trimPainter, trimAlpha, dashEffect, 48);
        }
    }

    public final void updateTrimmedPath() {
        float trimStart = this.trimStart;
        GraphicsPath sourcePath = this.sourcePath;
        // With trimStart 0 and trimEnd 1 the source path is drawn directly, whatever trimOffset
        // is.
        if (trimStart == 0.0f) {
            float trimEnd = this.trimEnd;
            if (trimEnd == 1.0f) {
                this.trimmedPath = sourcePath;
                return;
            }
        }
        // Rewinding while the trimmed path is still the source path would clear the source, so a
        // new path is created instead. Otherwise the existing path is rewound and keeps its fill
        // type.
        if (Intrinsics.areEqual(this.trimmedPath, sourcePath)) {
            this.trimmedPath = GraphicsPaths.create();
        } else {
            int fillType = this.trimmedPath.getFillType();
            this.trimmedPath.rewind();
            this.trimmedPath.setFillType(fillType);
        }
        LazyValue pathMeasure = this.pathMeasure;
        ((PathMeasurer) pathMeasure.getValue()).setPath(sourcePath);
        float length = ((PathMeasurer) pathMeasure.getValue()).getLength();
        float rawStart = this.trimStart;
        float offset = this.trimOffset;
        // Example: trimStart 0.25, trimEnd 0.75, offset 0.5 and length 100 give start (0.75 % 1) *
        // 100 = 75 and end (1.25 % 1) * 100 = 25. Since start > end, the segments 75 to 100 and 0
        // to 25 are joined.
        float start = ((rawStart + offset) % 1.0f) * length;
        float end = ((this.trimEnd + offset) % 1.0f) * length;
        if (start > end) {
            // the trimmed section wraps past the end of the path: join two segments
            GraphicsPath tmp = this.tempPath;
            if (tmp == null) {
                tmp = GraphicsPaths.create();
                this.tempPath = tmp;
            }
            tmp.reset();
            ((PathMeasurer) pathMeasure.getValue()).getSegment(start, length, tmp);
            PathUtils.addPath(this.trimmedPath, tmp);
            tmp.reset();
            ((PathMeasurer) pathMeasure.getValue()).getSegment(0.0f, end, tmp);
            PathUtils.addPath(this.trimmedPath, tmp);
        } else {
            ((PathMeasurer) pathMeasure.getValue()).getSegment(start, end, this.trimmedPath);
        }
    }

    @Override
    public final String toString() {
        // Returns the text of the source path, not of the trimmed one.
        return this.sourcePath.toString();
    }

}
