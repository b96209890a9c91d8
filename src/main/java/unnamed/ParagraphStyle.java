package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ParagraphStyle implements AnnotatedString.Annotation {
    public final int textAlign;
    public final int textDirection;
    /**
     * A packed TextUnit value; TextUnit.UNSPECIFIED means no line height is set.
     */
    public final long lineHeight;
    public final TextIndent textIndent;
    public final PlatformParagraphStyle platformStyle;
    public final LineHeightStyle lineHeightStyle;
    public final int lineBreak;
    public final int hyphens;
    public final TextMotion textMotion;

    public ParagraphStyle(int textAlign, int textDirection, long lineHeight, TextIndent textIndent,
            PlatformParagraphStyle platformStyle, LineHeightStyle lineHeightStyle, int lineBreak, int hyphens,
            TextMotion textMotion) {
        this.textAlign = textAlign;
        this.textDirection = textDirection;
        this.lineHeight = lineHeight;
        this.textIndent = textIndent;
        this.platformStyle = platformStyle;
        this.lineHeightStyle = lineHeightStyle;
        this.lineBreak = lineBreak;
        this.hyphens = hyphens;
        this.textMotion = textMotion;
        // A specified line height must not be negative
        if (!TextUnit.areEqual(lineHeight, TextUnit.UNSPECIFIED) && !(TextUnit.getValue(lineHeight) >= 0.0F)) {
            // Using >= inside a negation also rejects NaN, since NaN >= 0 is false. A value of
            // -2.0 gives the message "lineHeight can't be negative (-2.0)".
            InlineChecks.fail("lineHeight can't be negative (" + TextUnit.getValue(lineHeight) + ")");
        }
    }

    /**
     * With null, this same instance comes back unchanged. Otherwise all nine fields of other go to
     * fastMerge along with this, and fastMerge decides how each field is resolved.
     */
    public final ParagraphStyle merge(ParagraphStyle other) {
        if (other == null) {
            return this;
        }
        return ParagraphStyleKt.fastMerge(this, other.textAlign, other.textDirection, other.lineHeight, other.textIndent,
                other.platformStyle, other.lineHeightStyle, other.lineBreak, other.hyphens, other.textMotion);
    }

    @Override
    public final boolean equals(Object o) {
        // The same reference short-circuits to true. A non-ParagraphStyle, or any differing field,
        // gives false.
        if (this != o) {
            if (o instanceof ParagraphStyle) {
                ParagraphStyle other = (ParagraphStyle) o;
                int otherTextAlign = other.textAlign;
                // lineHeight is compared through TextUnit.areEqual and the object-valued fields
                // through Intrinsics.areEqual, which treats two nulls as equal.
                if (textAlign == otherTextAlign && textDirection == other.textDirection
                        && TextUnit.areEqual(lineHeight, other.lineHeight)
                        && Intrinsics.areEqual(textIndent, other.textIndent)
                        && Intrinsics.areEqual(platformStyle, other.platformStyle)
                        && Intrinsics.areEqual(lineHeightStyle, other.lineHeightStyle)
                        && lineBreak == other.lineBreak && hyphens == other.hyphens
                        && Intrinsics.areEqual(textMotion, other.textMotion)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step folds the next field into the running value with multiplier 31, in the same
        // order in which equals checks them. Null object fields add 0.
        int alignHash = Integer.hashCode(textAlign) * 31;
        int directionHash = HashUtils.mix(this.textDirection, alignHash, 31);
        TextUnitType[] unitTypes = TextUnit.TYPES;
        int lineHeightHash = LongHashUtils.mix(lineHeight, directionHash, 31);
        TextIndent indent = this.textIndent;
        int indentHash = (lineHeightHash + (indent != null ? indent.hashCode() : 0)) * 31;
        PlatformParagraphStyle platform = this.platformStyle;
        int platformHash = (indentHash + (platform != null ? platform.hashCode() : 0)) * 31;
        LineHeightStyle heightStyle = this.lineHeightStyle;
        int heightStyleHash = (platformHash + (heightStyle != null ? heightStyle.hashCode() : 0)) * 31;
        int lineBreakHash = HashUtils.mix(lineBreak, heightStyleHash, 31);
        int hyphensHash = HashUtils.mix(hyphens, lineBreakHash, 31);
        TextMotion motion = this.textMotion;
        // The last field is added without a trailing multiply by 31.
        return hyphensHash + (motion != null ? motion.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Int-coded and TextUnit fields print through their describe helpers, and object fields
        // through their own toString, so a null field prints as "null".
        return "ParagraphStyle(textAlign=" + TextAlign.describe(textAlign) + ", textDirection="
                + TextDirection.describe(textDirection) + ", lineHeight=" + TextUnit.describe(lineHeight)
                + ", textIndent=" + textIndent + ", platformStyle=" + platformStyle + ", lineHeightStyle="
                + lineHeightStyle + ", lineBreak=" + LineBreak.describe(lineBreak)
                + ", hyphens=" + Hyphens.describe(hyphens) + ", textMotion=" + textMotion + ")";
    }
}
