package unnamed;

/**
 * Provides layout and alignment operations for a measured item.
 */
interface MeasuredEntry extends ConfigProvider {

    /**
     * Returns the extent of this item.
     */
    int getExtent();

    /**
     * Returns the alignment value of this item.
     */
    AlignmentSpec.Value getAlignment();

    /**
     * Lays out this item with the given builder.
     */
    void layout(LayoutBuilder layoutBuilder);

}
