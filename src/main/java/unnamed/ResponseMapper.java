/*
 * Converts an EmptyResult into StreamSettings by copying name, value, streamId and
 * maxConcurrentStreams, in that order. Other argument types fail the cast.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ResponseMapper implements Function1 {
    @Override
    public final Object invoke(Object result) {
        EmptyResult serializerResultValue = (EmptyResult) result;
        return new StreamSettings(serializerResultValue.name, serializerResultValue.value, serializerResultValue.streamId, serializerResultValue.maxConcurrentStreams);
    }
}
