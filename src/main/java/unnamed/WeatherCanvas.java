/*
 * Android Canvas implementation of CanvasDelegate that draws chart primitives onto the Canvas last
 * passed to setCanvas. The style setters change the shared line, fill and text paints and the text
 * baseline. Later draw calls use those settings, so a caller sets the style before drawing. Colors
 * are picked from day or night values using nightMode or the dark theme. Bitmaps and shaders are
 * decoded on first use and cached per instance, while the weather icon array is static. Several
 * draw methods skip drawing when no canvas is set, but drawImage*, drawText, drawWeathericon and
 * drawRaindrops throw instead.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.shared.graphs.CanvasDelegate;
import ch.admin.meteoswiss.shared.graphs.HorizontalTextAlignment;
import ch.admin.meteoswiss.shared.graphs.VerticalTextAlignment;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.math.MathKt;

public final class WeatherCanvas extends CanvasDelegate {

    /**
     * Used to load drawables and to check the dark theme each time a style is set.
     */
    public final Context context;

    /**
     * When true, night colors are used even if the theme is not dark.
     */
    public final boolean nightMode;
    public final Resources resources;

    /**
     * Null until setCanvas runs. getWidth and getHeight return 0 while it is null.
     */
    public Canvas canvas;

    /**
     * The weather icon array (a drawable per weather code), loaded once and shared.
     */
    public static TypedArray weatherIcons;
    /**
     * Length of the weather icon array. drawWeathericon accepts codes from 0 to this count minus
     * 1.
     */
    public static int weatherIconCount;

    /**
     * Offset added to the y passed to drawText. setTextStyle recomputes it from the vertical
     * alignment and the font metrics.
     */
    public float textBaseline;

    public final Paint linePaint;
    /**
     * Scratch path used only by drawLine when a dash effect is set. It is reset on each call.
     */
    public final Path linePath;

    public final Paint fillPaint;
    /**
     * Copied from fillPaint, so it is also filled. It carries the pattern and icon shaders, which
     * keeps fillPaint free of shaders for plain fills.
     */
    public final Paint warnPaint;
    /**
     * Scratch path shared by fillQuadrilateral and fillTriangle. It is reset before each shape.
     */
    public final Path fillPath;

    public final Paint textPaint;

    public final Lazy<Bitmap> windArrowBitmap;
    public final Lazy<Bitmap> sunriseBitmap;
    public final Lazy<Bitmap> sunsetBitmap;

    /**
     * Width of the sunrise and sunset bitmaps, 60 dp converted to pixels.
     */
    public final int iconSize;
    /**
     * Cache of icon shaders indexed by the icon argument of drawWarnPattern, so valid icons are 0
     * to 11.
     */
    public final BitmapShader[] scaledShaders = new BitmapShader[12];
    /**
     * Cache of pattern shaders indexed by warnType, so valid types are 0 to 5.
     */
    public final BitmapShader[] warnShaders = new BitmapShader[6];

    /**
     * Reference size of the cloud clip path and gradient; a cloud is scaled from it to the
     * requested width when drawn.
     */
    public final Size cloudSize = new Size(24, 5);

    /**
     * Built on first use, in cloudSize units. drawCloud scales it together with the gradient.
     */
    public final Lazy<Path> cloudClipPath;

    /**
     * Overwritten by each drawCloud call and then passed to the gradient, so it holds only the
     * most recent cloud's colors.
     */
    public final int[] cloudColors = new int[] { 0, 0, 0 };
    /**
     * Color stops at one sixth, one half and five sixths of the width. They apply only where
     * setColors accepts positions.
     */
    public final float[] cloudPositions = new float[] { 0.16666667f, 0.5f, 0.8333333f };

    /**
     * Horizontal gradient whose colors carry the alpha values of the cloud.
     */
    public final GradientDrawable cloudGradient;

    /**
     * Uses day mode, so night colors apply only when the theme is dark.
     */
    public WeatherCanvas(Context context) {
        this(context, false);
    }

    public WeatherCanvas(Context context, boolean nightMode) {
        this.context = context;
        this.nightMode = nightMode;
        this.resources = context.getResources();

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePath = new Path();

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        warnPaint = new Paint(fillPaint);
        fillPath = new Path();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);

        // Each lazy bitmap is decoded or built on first access and kept for the lifetime of this
        // instance.
        windArrowBitmap = LazyKt.lazy(
                () -> BitmapFactory.decodeResource(resources, R.drawable.arrowwind)
        );
        iconSize = (int) DensityUtils.dpToPx(60.0);
        sunriseBitmap = LazyKt.lazy(this::createSunriseBitmap);
        sunsetBitmap = LazyKt.lazy(this::createSunsetBitmap);

        // The path goes round the box in one outline that passes the top centre twice. It keeps
        // the whole w by h box except a curved wedge that runs from the bottom span between 3.5/12
        // and 8.5/12 of the width up to a point at the top centre.
        cloudClipPath = LazyKt.lazy(
                () -> {
                    final Path clipPath = new Path();
                    final float w = (float) cloudSize.getWidth();
                    final float h = (float) cloudSize.getHeight();

                    clipPath.moveTo(w / 2f, 0f);
                    clipPath.lineTo(w / 2f, 0f);
                    clipPath.cubicTo(
                            6f * w / 12f, 0,
                            4.5f * w / 12f, h,
                            3.5f * w / 12f, h
                    );
                    clipPath.lineTo(0f, h);
                    clipPath.lineTo(0f, 0f);
                    clipPath.lineTo(w / 2f, 0f);
                    clipPath.lineTo(w, 0f);
                    clipPath.lineTo(w, h);
                    clipPath.lineTo(8.5f * w / 12f, h);
                    clipPath.cubicTo(
                            7.5f * w / 12f, h,
                            6f * w / 12f, 0,
                            w / 2f, 0f
                    );
                    clipPath.close();

                    return clipPath;
                }
        );
        // Created with the same cloudColors array that drawCloud later rewrites and passes back
        // through setColors.
        cloudGradient = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                cloudColors
        );
    }

    /**
     * Points the drawing at the Canvas of the frame being drawn.
     */
    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    /**
     * The first call builds the composite bitmap through createSunriseBitmap.
     */
    public final Bitmap getSunriseBitmap() {
        return (Bitmap) sunriseBitmap.getValue();
    }

    public final Bitmap getSunsetBitmap() {
        return (Bitmap) sunsetBitmap.getValue();
    }

    /**
     * Draws one cloud as a white horizontal gradient whose alpha at the left, middle and right
     * comes from a, b and c. It is clipped to the cloud shape, scaled horizontally to width w and
     * centred on x. Nothing is drawn without a canvas.
     */
    @Override
    public void drawCloud(float x, float y, float w, float a, float b, float c, float centerOffset) {
        if (canvas == null) {
            return;
        }

        float x1 = x - w / 2f;
        // The top is placed the unscaled cloud height (5) above y. The vertical scale then uses
        // centerOffset, so the bottom lands exactly on y only when centerOffset is 1.
        float y1 = y - cloudSize.getHeight();

        // Example: a = 0.5 gives (int) 127.5 = 127, so the color is 0x7FFFFFFF, white at about
        // half alpha. a = 1 gives opaque white.
        int alphaA = (int) (255f * a);
        cloudColors[0] = ((alphaA << 24) | 0x00FFFFFF);
        int alphaB = (int) (255f * b);
        cloudColors[1] = ((alphaB << 24) | 0x00FFFFFF);
        int alphaC = (int) (255f * c);
        cloudColors[2] = ((alphaC << 24) | 0x00FFFFFF);

        // Android Q is the first level with setColors(int[], float[]). Older versions spread the
        // three colors evenly instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cloudGradient.setColors(cloudColors, cloudPositions);
        } else {
            cloudGradient.setColors(cloudColors);
        }

        // Everything from the translate to the drawing is undone through the saved count in
        // finally, so the transform and clip never carry over to later draws, even if drawing
        // throws.
        int startAnz = canvas.save();
        try {
            canvas.translate(x1, y1);
            // Example: w = 48 over the reference width 24 gives a horizontal scale of 2.
            canvas.scale(w / cloudSize.getWidth(), centerOffset * 1f);
            canvas.clipPath((Path) cloudClipPath.getValue());
            cloudGradient.setBounds(
                    0,
                    0,
                    cloudSize.getWidth(),
                    cloudSize.getHeight()
            );

            cloudGradient.draw(canvas);
        } finally {
            canvas.restoreToCount(startAnz);
        }
    }

    /**
     * Only "hour_block_divider" is drawn. Any other id just logs a warning. The divider is centred
     * horizontally on right, and its bottom edge sits at top.
     */
    @Override
    public void drawImage(String id, float right, float top, float cellHeight) {
        switch (id) {
            case "hour_block_divider": {
                Drawable drawable = Objects.requireNonNull(context.getDrawable(2131231317));
                // Example: intrinsic width 10 and right = 100 give left = 95, so the bounds span
                // 95 to 105.
                int left = MathKt.roundToInt(right - (float) drawable.getIntrinsicWidth() / 2f);
                drawable.setBounds(
                        left,
                        (int) top - drawable.getIntrinsicHeight(),
                        left + drawable.getIntrinsicWidth(),
                        (int) top
                );
                Objects.requireNonNull(canvas).getClass();
                drawable.draw(canvas);
                break;
            }
            default: {
                Log.w("CanvasDelegate", "unrecognized drawImage(" + id + ")");
            }
        }
    }

    /**
     * Only "temperature-graph-now" is drawn, centred on (borderLeft, borderTop) at its intrinsic
     * size. Any other id logs a warning.
     */
    @Override
    public void drawImageCentered(String id, float borderLeft, float borderTop, float centerRight) {
        switch (id) {
            case "temperature-graph-now": {
                Drawable drawable = Objects.requireNonNull(context.getDrawable(2131231318));
                int top = MathKt.roundToInt(borderTop - (float) drawable.getIntrinsicHeight() / 2f);
                int left = MathKt.roundToInt(borderLeft - (float) drawable.getIntrinsicWidth() / 2f);
                drawable.setBounds(
                        left,
                        top,
                        left + drawable.getIntrinsicWidth(),
                        top + drawable.getIntrinsicHeight()
                );
                Objects.requireNonNull(canvas).getClass();
                drawable.draw(canvas);
                break;
            }
            default: {
                Log.w("CanvasDelegate", "unrecognized drawImageCentered(" + id + ")");
            }
        }
    }

    /**
     * Only "img_hour_block_gradient_line" is drawn. It is stretched from x to x + w and from the
     * top of the canvas (0) down to y.
     */
    @Override
    public void drawImageWide(String id, float x, float y, float w, float h) {
        switch (id) {
            case "img_hour_block_gradient_line": {
                Drawable drawable = Objects.requireNonNull(context.getDrawable(2131231316));
                drawable.setBounds(
                        MathKt.roundToInt(x),
                        0,
                        MathKt.roundToInt(x + w),
                        MathKt.roundToInt(y)
                );
                Objects.requireNonNull(canvas).getClass();
                drawable.draw(canvas);
                break;
            }
            default: {
                Log.w("CanvasDelegate", "unrecognized drawImageWide(" + id + ")");
            }
        }

    }

    /**
     * When setDashedLineStyle has set a dash effect, the segment is drawn as a path. Otherwise
     * drawLine is used.
     */
    @Override
    public void drawLine(float x1, float y1, float x2, float y2) {
        if (linePaint.getPathEffect() != null) {
            linePath.reset();
            linePath.moveTo(x1, y1);
            linePath.lineTo(x2, y2);
            if (canvas != null) {
                canvas.drawPath(linePath, linePaint);
            }
        } else {
            if (canvas != null) {
                canvas.drawLine(x1, y1, x2, y2, linePaint);
            }
        }
    }

    /**
     * Picks one of three drawables for 1, 2 or 3 drops. Any other count draws nothing. The image
     * is v wide and v tall, centred on x, with its bottom at y.
     */
    @Override
    public void drawRaindrops(float x, float y, float v, int dropCount) {
        Context context = this.context;
        Drawable drawable = null;
        switch (dropCount) {
            case 3: {
                drawable = context.getDrawable(2131231050);
                break;
            }
            case 2: {
                drawable = context.getDrawable(2131231048);
                break;
            }
            case 1: {
                drawable = context.getDrawable(2131231049);
                break;
            }
        }
        if (drawable != null) {
            drawable.setBounds(
                    (int) (x - v / 2f),
                    (int) (y - v),
                    (int) (x + v / 2f),
                    (int) y
            );
        }
        if (drawable != null) {
            Objects.requireNonNull(canvas).getClass();
            drawable.draw(canvas);
        }
    }

    /**
     * Draws the sunrise bitmap centred on x with its bottom at y, then writes the formatted time
     * over it. The bitmap step is skipped without a canvas, but the text style is still changed.
     */
    @Override
    public void drawSunrise(float x, float y, long dt) {
        if (canvas != null) {
            canvas.drawBitmap(
                    getSunriseBitmap(),
                    x - getSunriseBitmap().getWidth() / 2,
                    y - getSunriseBitmap().getHeight(),
                    null
            );
        }

        // This replaces the caller's text style: 12 dp, bold, centred both ways, black by day and
        // white at night. It stays in effect for any drawText calls that follow.
        setTextStyle(
                0xFF000000,
                0xFFFFFFFF,
                (int) (12f * resources.getDisplayMetrics().density),
                true,
                HorizontalTextAlignment.CENTER,
                VerticalTextAlignment.CENTER
        );
        if (canvas != null) {
            // The text is centred a quarter of the bitmap height above y, which falls inside the
            // white band that createSunriseBitmap adds below the icon.
            canvas.drawText(
                    DateFormatter.formatTime(dt),
                    x,
                    y - getSunriseBitmap().getHeight() / 4,
                    textPaint
            );
        }
    }

    /**
     * Same layout and text style as drawSunrise, but with the sunset bitmap.
     */
    @Override
    public void drawSunset(float x, float y, long dt) {
        if (canvas != null) {
            canvas.drawBitmap(
                    getSunsetBitmap(),
                    x - getSunsetBitmap().getWidth() / 2,
                    y - getSunsetBitmap().getHeight(),
                    null
            );
        }

        setTextStyle(
                0xFF000000,
                0xFFFFFFFF,
                (int) (12f * resources.getDisplayMetrics().density),
                true,
                HorizontalTextAlignment.CENTER,
                VerticalTextAlignment.CENTER
        );
        if (canvas != null) {
            canvas.drawText(
                    DateFormatter.formatTime(dt),
                    x,
                    y - getSunsetBitmap().getHeight() / 4,
                    textPaint
            );
        }
    }

    /**
     * Uses whatever paint the last setTextStyle left. The baseline is dy + textBaseline. Example:
     * with CENTER alignment, ascent -20 and descent 5, textBaseline is 7.5, so the text is
     * vertically centred on dy. Throws if no canvas is set.
     */
    @Override
    public void drawText(float left, float dy, String text) {
        Objects.requireNonNull(text);
        Objects.requireNonNull(canvas).drawText(
                text,
                left,
                dy + textBaseline,
                textPaint
        );
    }

    /**
     * Fills the rectangle with a repeating pattern when usePattern is true, or with the solid
     * color for warnType otherwise. It then draws the icon shader over the same rectangle.
     */
    @Override
    public void drawWarnPattern(float x1, float y1, float x2, float y2, int warnType, int icon, boolean usePattern) {
        if (usePattern) {
            // The pattern bitmap is decoded once per warnType and kept as a repeating shader. Only
            // types 2 to 5 have a bitmap, so for any other type requireNonNull throws on the first
            // pattern draw.
            if (warnShaders[warnType] == null) {
                Bitmap warnBitmap = null;
                switch (warnType) {
                    case 5: {
                        warnBitmap = BitmapFactory.decodeResource(resources, 2131231342);
                        break;
                    }
                    case 4: {
                        warnBitmap = BitmapFactory.decodeResource(resources, 2131231341);
                        break;
                    }
                    case 3: {
                        warnBitmap = BitmapFactory.decodeResource(resources, 2131231340);
                        break;
                    }
                    case 2: {
                        warnBitmap = BitmapFactory.decodeResource(resources, 2131231339);
                        break;
                    }
                }
                warnShaders[warnType] = new BitmapShader(
                        Objects.requireNonNull(warnBitmap),
                        Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT
                );
            }
            warnPaint.setShader(warnShaders[warnType]);
            if (canvas != null) {
                canvas.drawRect(x1, y1, x2, y2, warnPaint);
            }
        } else {
            // The solid color comes from ColorResolver for the same warnType. This branch never
            // touches warnShaders.
            fillPaint.setColor(ColorResolver.resolveColor(warnType, resources));
            if (canvas != null) {
                canvas.drawRect(x1, y1, x2, y2, fillPaint);
            }
        }

        // The icon is made square, with each side equal to the rectangle height truncated to an
        // int.
        int heightInt = (int) (y2 - y1);
        // The cache is keyed only by icon, so the scaled bitmap keeps the height of the first
        // rectangle drawn with that icon. REPEAT across and CLAMP down tiles the icon along the
        // rectangle's width.
        if (scaledShaders[icon] == null) {
            Bitmap origBitmap = BitmapFactory.decodeResource(resources, WarningIcons.getIconRes(icon, resources));
            Bitmap bitmap = Bitmap.createScaledBitmap(origBitmap, heightInt, heightInt, true);
            scaledShaders[icon] = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        }

        warnPaint.setShader(scaledShaders[icon]);
        if (canvas != null) {
            canvas.drawRect(x1, y1, x2, y2, warnPaint);
        }
    }

    /**
     * Scales the icon for code so its height equals distance and its width keeps the aspect ratio,
     * centred on (centerX, centerY).
     */
    @Override
    public void drawWeathericon(float centerX, float centerY, float distance, int code) {
        // The weather icon array resource is loaded once and shared
        if (weatherIcons == null) {
            Resources resources = this.resources;
            weatherIcons = resources.obtainTypedArray(2130903049);
            weatherIconCount = resources.getIntArray(2130903049).length;
        }
        final Drawable drawable;
        // A code out of range, or an entry with no resource id, leaves drawable null.
        // requireNonNull below then throws.
        if (code >= 0 && code < weatherIconCount
                && weatherIcons.getResourceId(code, 0) != 0) {
            drawable = weatherIcons.getDrawable(code);
        } else {
            drawable = null;
        }

        // Example: intrinsic size 40 by 20 and distance 30 give halfWidth = 40 * 30 / 20 / 2 = 30
        // and halfHeight = 15, so the bounds are 60 by 30.
        float halfWidth = (float) Objects.requireNonNull(drawable).getIntrinsicWidth() * distance / (float) drawable.getIntrinsicHeight() / 2f;
        float halfHeight = distance / 2f;

        drawable.setBounds(
                (int) (centerX - halfWidth),
                (int) (centerY - halfHeight),
                (int) (centerX + halfWidth),
                (int) (centerY + halfHeight)
        );
        Objects.requireNonNull(canvas).getClass();
        drawable.draw(canvas);
    }

    /**
     * Draws the arrow bitmap centred on (dx, dy) and rotated by direction plus 90 degrees. The
     * canvas state is restored afterwards even if drawing throws.
     */
    @Override
    public void drawWindArrow(float dx, float dy, float end, int direction) {
        if (canvas != null) {
            int startCount = canvas.save();
            try {
                canvas.translate(dx, dy);
                // Rotation is about the new origin, which is why the translate must come first.
                canvas.rotate((float) direction + 90f);
                canvas.drawBitmap(
                        (Bitmap) windArrowBitmap.getValue(),
                        (float) (-Objects.requireNonNull((Bitmap) windArrowBitmap.getValue()).getWidth() / 2),
                        (float) (-Objects.requireNonNull((Bitmap) windArrowBitmap.getValue()).getHeight() / 2),
                        null
                );
            } finally {
                canvas.restoreToCount(startCount);
            }
        }
    }

    /**
     * Fills the closed four-point outline with the current fill paint. The points are joined in
     * the order given.
     */
    @Override
    public void fillQuadrilateral(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        fillPath.reset();
        fillPath.moveTo(x0, y0);
        fillPath.lineTo(x1, y1);
        fillPath.lineTo(x2, y2);
        fillPath.lineTo(x3, y3);
        fillPath.close();
        if (canvas != null) {
            canvas.drawPath(fillPath, fillPaint);
        }
    }

    @Override
    public void fillRect(float x1, float y1, float x2, float y2) {
        if (canvas != null) {
            canvas.drawRect(x1, y1, x2, y2, fillPaint);
        }
    }

    @Override
    public void fillTriangle(float x0, float y0, float x1, float y1, float x2, float y2) {
        fillPath.reset();
        fillPath.moveTo(x0, y0);
        fillPath.lineTo(x1, y1);
        fillPath.lineTo(x2, y2);
        fillPath.close();
        if (canvas != null) {
            canvas.drawPath(fillPath, fillPaint);
        }
    }

    /**
     * Uses the clip height when the clip is not empty, and the full canvas height otherwise.
     * Returns 0 without a canvas.
     */
    @Override
    public int getHeight() {
        Canvas canvas = this.canvas;
        if (canvas != null) {
            return canvas.getClipBounds().isEmpty() ? canvas.getHeight() : canvas.getClipBounds().height();
        } else {
            return 0;
        }
    }

    @Override
    public int getWidth() {
        Canvas canvas = this.canvas;
        if (canvas != null) {
            return canvas.getClipBounds().isEmpty() ? canvas.getWidth() : canvas.getClipBounds().width();
        } else {
            return 0;
        }
    }

    /**
     * Measures with the current text paint size and then divides by textSize. Example: 60 px
     * measured with textSize 30 gives 2.0, so the result depends on the last setTextStyle.
     */
    @Override
    public float getWidthOfText(String text, float textSize) {
        return textPaint.measureText(Objects.requireNonNull(text)) / (float) textSize;
    }

    /**
     * The order matters here: setLineStyle clears the path effect, so the dash is applied after
     * it.
     */
    @Override
    public void setDashedLineStyle(int day, int night, float width, float dashLen, float gapLen) {
        setLineStyle(day, night, width);
        DashPathEffect dashPathEffect = new DashPathEffect(
                new float[] { dashLen, gapLen },
                0f
        );
        linePaint.setPathEffect(dashPathEffect);
    }

    /**
     * Only the fill color changes. A shader or other setting on fillPaint stays as it was.
     */
    @Override
    public void setFillStyle(int day, int night) {
        int col = (nightMode || ContextUtils.isDarkTheme(context))
                ? night
                : day;
        fillPaint.setColor(col);
    }

    /**
     * Calling this also removes any dash, so lines drawn afterwards are solid.
     */
    @Override
    public void setLineStyle(int day, int night, float width) {
        int col = (nightMode || ContextUtils.isDarkTheme(context))
                ? night
                : day;
        linePaint.setColor(col);
        linePaint.setStrokeWidth(width);
        linePaint.setPathEffect(null);
    }

    /**
     * Sets typeface, color, size and horizontal alignment on the text paint. It then derives
     * textBaseline from the new font metrics, so the baseline always matches the size just set.
     */
    @Override
    public void setTextStyle(int day, int night, int textSize, boolean bold, HorizontalTextAlignment horizontalAlignment, VerticalTextAlignment verticalAlignment) {
        Objects.requireNonNull(horizontalAlignment);
        Objects.requireNonNull(verticalAlignment);

        if (bold) {
            textPaint.setTypeface(AppTypefaces.secondary);
        } else {
            textPaint.setTypeface(AppTypefaces.primary);
        }

        int col = (nightMode || ContextUtils.isDarkTheme(context))
                ? night
                : day;
        textPaint.setColor(col);

        // Bold text is made 1 sp smaller, converted to pixels. Example: with a scaled density of
        // 3, a size of 36 becomes 33.
        textPaint.setTextSize(bold
                ? textSize - TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        1f,
                        resources.getDisplayMetrics()
                )
                : textSize);

        switch (horizontalAlignment) {
            case LEFT:
                textPaint.setTextAlign(Paint.Align.LEFT);
                break;
            case CENTER:
                textPaint.setTextAlign(Paint.Align.CENTER);
                break;
            case RIGHT:
                textPaint.setTextAlign(Paint.Align.RIGHT);
                break;
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }

        // The metrics are read only after the typeface and size are set, so they describe the new
        // font.
        Paint.FontMetrics metrics = textPaint.getFontMetrics();

        switch (verticalAlignment) {
            case ABOVE:
                this.textBaseline = 0f;
                break;
            case CENTER:
                // Centring the midpoint between ascent and descent on the given y. BELOW drops the
                // whole ascent so the text hangs under y, and ABOVE leaves the baseline on y.
                this.textBaseline = -(metrics.ascent + metrics.descent) / 2f;
                break;
            case BELOW:
                this.textBaseline = -metrics.ascent;
                break;
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Builds the sunrise image: the icon at the top left over a white band that starts halfway
     * down the icon. The bitmap is iconSize wide and iconSize plus half the icon height tall.
     */
    private Bitmap createSunriseBitmap() {
        Bitmap icon = Objects.requireNonNull(
                        BitmapFactory.decodeResource(resources, R.drawable.sunrise)
        );

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);

        // Example: an icon 100 px tall makes the bitmap iconSize + 50 tall, with the white band
        // starting at y = 50.
        Bitmap bitmap = Bitmap.createBitmap(
                iconSize,
                iconSize + icon.getHeight() / 2,
                Bitmap.Config.ARGB_8888
        );

        Canvas tmpCanvas = new Canvas(bitmap);

        tmpCanvas.drawRect(
                0,
                (float) icon.getHeight() / 2f,
                bitmap.getWidth(),
                bitmap.getHeight(),
                paint
        );
        tmpCanvas.drawBitmap(icon, 0f, 0f, paint);
        // The decoded source is recycled, so only the composite bitmap stays in memory.
        icon.recycle();

        return bitmap;
    }

    /**
     * Same construction as createSunriseBitmap, but with the sunset icon.
     */
    private Bitmap createSunsetBitmap() {
        Bitmap icon = Objects.requireNonNull(
                BitmapFactory.decodeResource(resources, R.drawable.sunset)
        );

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);

        Bitmap bitmap = Bitmap.createBitmap(
                iconSize,
                iconSize + icon.getHeight() / 2,
                Bitmap.Config.ARGB_8888
        );

        Canvas tmpCanvas = new Canvas(bitmap);

        tmpCanvas.drawRect(
                0f,
                (float) icon.getHeight() / 2f,
                (float) bitmap.getWidth(),
                (float) bitmap.getHeight(),
                paint
        );
        tmpCanvas.drawBitmap(icon, 0f, 0f, paint);
        icon.recycle();

        return bitmap;
    }
}
