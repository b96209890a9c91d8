/*
 * Abstract base for items that expose a non-null title and a non-null subtitle.
 */
package unnamed;

import javax.annotation.Nonnull;

public abstract class LabeledItem {

    @Nonnull
    public abstract String getTitle();

    @Nonnull
    public abstract String getSubtitle();
}
