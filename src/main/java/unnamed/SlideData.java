/*
 * Value object that pairs a size-to-offset function with an animation spec. Its equality, hash and
 * string form are all built from those two fields.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SlideData {
    public final Function1<SizeValue, OffsetValue> slideOffset;
    public final AnimationSpec animationSpec;

    public SlideData(Function1 slideOffset, AnimationSpec animationSpec) {
        this.slideOffset = slideOffset;
        this.animationSpec = animationSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SlideData)) {
            return false;
        }
        SlideData slideData = (SlideData) obj;
        // Both fields are dereferenced, so a null field throws NullPointerException here instead
        // of comparing.
        return this.slideOffset.equals(slideData.slideOffset) && this.animationSpec.equals(slideData.animationSpec);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the offset hash plus the spec hash, so equal objects hash alike.
        // For example, hashes 2 and 5 give 67.
        return (this.slideOffset.hashCode() * 31) + this.animationSpec.hashCode();
    }

    @Override
    public final String toString() {
        return "Slide(slideOffset=" + this.slideOffset + ", animationSpec=" + this.animationSpec + ')';
    }
}
