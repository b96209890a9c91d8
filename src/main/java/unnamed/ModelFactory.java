/*
 * Zero-argument function that, on each invoke, builds a new inner Model of the stored ModelHolder
 * from the stored source and config; nothing is cached between calls.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ModelFactory implements Function0 {
    public final ModelHolder field$app_release;

    public final ModelSource first;

    public final ModelConfig second;

    public ModelFactory(final ModelHolder $receiver, final ModelSource first, final ModelConfig second) {
        super();
        this.field$app_release = $receiver;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        ModelSource first = this.first;
        ModelConfig second = this.second;
        ModelHolder holder = this.field$app_release;
        return holder.new Model(first, second);
    }
}
