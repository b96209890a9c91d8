/*
 * Holds the four inputs for an AdModel and creates a new model on each build call, passing
 * context, dispatcher, timeout and settings through unchanged. Equality and hashing cover all four
 * fields, so two factories built from the same inputs compare equal and hash alike.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class AdFactory implements NodeFactory {
    public final Context context;
    public final DensityConverter dispatcher;
    public final long timeoutMillis;
    public final FloatMetrics settings;

    public AdFactory(Context context, DensityConverter dispatcher, long timeoutMillis, FloatMetrics settings) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.timeoutMillis = timeoutMillis;
        this.settings = settings;
    }

    @Override
    public final AdModel build() {
        long time = timeoutMillis;
        final FloatMetrics settings = this.settings;
        return new AdModel(this.context, this.dispatcher, time, settings);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires exactly this runtime class, not a subclass; a null argument gives a null class
        // and fails here.
        if (!Intrinsics.areEqual(AdFactory.class, obj != null ? obj.getClass() : null)) {
            return false;
        }
        obj.getClass();
        final AdFactory adFactory = (AdFactory) obj;

        if (!Intrinsics.areEqual(this.context, adFactory.context)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dispatcher, adFactory.dispatcher)) {
            return false;
        }
        // The timeout is compared through PackedColor.isSame rather than with ==, so this field's
        // equality follows that helper.
        if (!PackedColor.isSame(this.timeoutMillis, adFactory.timeoutMillis)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.settings, adFactory.settings)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds context, then dispatcher, then timeout, then settings with the usual 31
        // multiplier; the timeout step goes through LongHashing.mix, which receives the running
        // hash and the multiplier.
        return this.settings.hashCode() + LongHashing.mix(this.timeoutMillis, (this.dispatcher.hashCode() + (this.context.hashCode() * 31)) * 31, 31);
    }
}
