/*
 * Kotlin function that ignores its SentResponse argument, apart from a null check through
 * getClass, and returns the payload given at construction on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ConstantValueFunction implements Function1 {

    public final Payload value;

    public ConstantValueFunction(Payload payload) {
        this.value = payload;
    }

    @Override
    public final Object invoke(final Object o) {
        final SentResponse sentResponse = (SentResponse) o;
        sentResponse.getClass();

        return this.value;
    }
}
