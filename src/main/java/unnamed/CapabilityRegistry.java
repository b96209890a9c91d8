/*
 * Builds two values once, when the class loads: a typed attribute key for a map from engine
 * capabilities to values, and the set of capability keys. That set holds only
 * TimeoutCapability.INSTANCE.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class CapabilityRegistry {

    public static final Set<EngineCapability<?>> capabilityKeys;
    public static final TypedAttributeKey<Map<EngineCapability<?>, Object>> capabilities;

    static {
        TypeFactory typeFactory = ReflectionUtils.reflectionFactory;
        TypeKey mapKey = typeFactory.classOf(Map.class);
        // Stays null if building the parameterized Map type throws, because the catch discards the
        // error; the descriptor is then made from the raw Map class key and a null type.
        ReflectedType kType = null;
        try {
            TypeProjection[] projections = {
                    TypeProjection.Companion.invariant(ReflectionUtils.typeOfWithArgument(EngineCapability.class, TypeProjection.STAR)),
                    TypeProjection.Companion.invariant(ReflectionUtils.typeOf(Object.class))};
            kType = typeFactory.toMutableType(typeFactory.createType(typeFactory.classOf(Map.class), Arrays.asList(projections), false));
        } catch (Throwable ignored) {
        }
        TypeDescriptor typeInfo = new TypeDescriptor(mapKey, kType);
        capabilities = new TypedAttributeKey<>("EngineCapabilities", typeInfo);
        capabilityKeys = CollectionUtils.setOf(TimeoutCapability.INSTANCE);
    }
}
