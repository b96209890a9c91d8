/*
 * Resolves serial descriptors for JSON handling. unwrapDescriptor follows contextual descriptors
 * through the module's lookup and steps into inline wrappers until it reaches a concrete
 * descriptor. resolveKind uses that unwrapping to choose how a structure is read: polymorphic
 * object, list, map or plain object.
 */
package unnamed;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class DescriptorUtilsKt {
    /**
     * Recursive. A contextual descriptor with no captured key, or one with no registered
     * serializer, is returned unchanged. An inline descriptor is replaced by its unwrapped first
     * element.
     */
    public static final TypeDescriptor unwrapDescriptor(TypeDescriptor descriptor, ArgBufferBase polymorphicResolver) {
        // Both getClass calls act as null checks and throw on a null argument.
        descriptor.getClass();
        polymorphicResolver.getClass();
        if (Intrinsics.areEqual(descriptor.getKind(), DescriptorKind.Contextual.INSTANCE)) {
            TypeKey key = CollectionUtils2.capturedKey(descriptor);
            TypeDescriptor resolvedDescriptor = null;
            if (key != null) {
                DescriptorSource serializer = polymorphicResolver.getContextual(key, EmptyList.INSTANCE);
                if (serializer != null) {
                    resolvedDescriptor = serializer.getDescriptor();
                }
            }
            if (resolvedDescriptor != null) {
                TypeDescriptor unwrapped = unwrapDescriptor(resolvedDescriptor, polymorphicResolver);
                if (unwrapped != null) {
                    return unwrapped;
                }
            }
        } else if (descriptor.isInline()) {
            descriptor = unwrapDescriptor(descriptor.getElementDescriptor(0), polymorphicResolver);
        }
        return descriptor;
    }

    /**
     * Example: a Failed-kind descriptor whose element 0 resolves to an enum gives MAP. If element
     * 0 resolves to a class, it gives LIST when allowComplexMapKeys is set and throws otherwise. A
     * kind that matches none of the branches gives OBJ.
     */
    public static final StructureMode resolveKind(JsonParser jp, TypeDescriptor descriptor) {
        descriptor.getClass();
        DescriptorKind kind = descriptor.getKind();
        if (kind instanceof PolymorphicDescriptorKind) {
            return StructureMode.POLY_OBJ;
        }
        if (Intrinsics.areEqual(kind, UiState.Loading.INSTANCE)) {
            return StructureMode.LIST;
        }
        if (Intrinsics.areEqual(kind, UiState.Failed.INSTANCE)) {
            // Element 0 is unwrapped first, so a contextual or inline key is judged by the
            // descriptor it stands for.
            TypeDescriptor keyDescriptor = unwrapDescriptor(descriptor.getElementDescriptor(0), jp.module);
            DescriptorKind keyKind = keyDescriptor.getKind();
            if (keyKind instanceof PrimitiveDescriptorKind || Intrinsics.areEqual(keyKind, DescriptorKind.Enumerated.INSTANCE)) {
                return StructureMode.MAP;
            }

            if (!jp.config.allowComplexMapKeys) {
                throw CacheConfig.invalidKeyKind(keyDescriptor);
            }
            return StructureMode.LIST;
        }

        return StructureMode.OBJ;
    }
}
