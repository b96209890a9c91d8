/*
 * Singleton annotation descriptor used as a marker. Only getClassId and toString answer; the
 * Kotlin type, value type and annotation values all throw IllegalStateException.
 */
package unnamed;

import java.util.Map;

public final class EnhancedTypeDescriptor implements Descriptor {

    public static final EnhancedTypeDescriptor INSTANCE;

    @Override
    public final KotlinTypeRef getKotlinType() {
        final String msg = "No methods should be called on this descriptor. Only its presence matters";
        throw new IllegalStateException(msg);
    }

    @Override
    public final ClassId getClassId()
    {
        // The class id comes from the descriptor's element. It is null when there is no element or
        // when the element is an error descriptor.
        ElementDescriptor element = DescriptorUtils.getElementDescriptor(this);
        if (element != null) {
            if (ErrorUtils.isError(element)) {
                element = null;
            }

            if (element != null) {
                return DescriptorUtils.toClassId(element);
            }
        }
        return null;
    }

    @Override
    public final ValueType getValueType() {
        final String msg = "No methods should be called on this descriptor. Only its presence matters";
        throw new IllegalStateException(msg);
    }

    @Override
    public final Map<Name, ConstantValue<?>> getAnnotationValues() {
        final String msg = "No methods should be called on this descriptor. Only its presence matters";
        throw new IllegalStateException(msg);
    }

    @Override
    public final String toString() {
        return "[EnhancedType]";
    }

    static {
        // Created once when the class is initialized, so every use shares this instance.
        INSTANCE = new EnhancedTypeDescriptor();
    }
}
