/*
 * Fixes two values for every subclass at construction: the pending item filter as its descriptor
 * and the feedback storage type as its granularity, both returned by final getters.
 */
package unnamed;

public abstract class BaseFeedbackSheet extends UserMetric {
    public final PendingFilter defaultStyle;
    public final StorageTypeEnum feedbackType;

    public BaseFeedbackSheet() {
        this.defaultStyle = ItemFilter.Filters.pending;
        this.feedbackType = StorageTypeEnum.FEEDBACK;
    }

    @Override
    public final StorageTypeEnum getGranularity() {
        return this.feedbackType;
    }

    @Override
    public final ItemFilter getDescriptor() {
        return this.defaultStyle;
    }
}
