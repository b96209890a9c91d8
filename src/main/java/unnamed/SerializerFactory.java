/*
 * Builds one of two objects, chosen by the kind given at construction. Kind 0 yields a sealed-type
 * serializer for TimeStep over its Timed, Daily and Monthly subtypes. Any other kind yields a
 * StyleSet made from StyleValues fields.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SerializerFactory implements Function0 {
    public final int kind;

    public SerializerFactory(int i) {
        this.kind = i;
    }

    @Override // unnamed.BundleProvider2
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            ClassRefFactory factory = ReflectionUtils.reflectionFactory;
            TypeKey baseType = factory.keyOf(TimeStep.class);
            // Subtype keys and serializers are matched by position, so both arrays must list the
            // subtypes in the same order.
            TypeKey[] typeKeyArr = {factory.keyOf(TimeStep.Timed.class), factory.keyOf(TimeStep.Daily.class), factory.keyOf(TimeStep.Monthly.class)};
            ValueSerializer[] serializers = {TimedStepSerializer.INSTANCE, DailyStepSerializer.INSTANCE, MonthlyStepSerializer.INSTANCE};
            return new SealedTypeSerializer<>("kotlinx.datetime.DateTimeUnit", baseType, typeKeyArr, serializers);
        } else {
            return new StyleSet(StyleValues.first, StyleValues.second, StyleValues.third, StyleValues.fourth, StyleValues.sixth, StyleValues.fifth, StyleValues.seventh, StyleValues.eighth);
        }
    }
}
