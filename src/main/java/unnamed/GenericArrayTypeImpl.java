/*
 * Implements reflection's GenericArrayType around a component type. Equality holds against any
 * GenericArrayType whose component type is equal, compared null-safely, and hashCode comes from
 * the component alone, which keeps the two consistent. getTypeName and toString both give the
 * formatted component name followed by "[]".
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import kotlin.jvm.internal.Intrinsics;

public final class GenericArrayTypeImpl implements GenericArrayType, Type {
    public final Type componentType;

    public GenericArrayTypeImpl(Type componentType) {
        this.componentType = componentType;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof GenericArrayType) || !Intrinsics.areEqual(this.componentType, ((GenericArrayType) o).getGenericComponentType())) {
            return false;
        }
        return true;
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final String getTypeName() {
        return TypeNameFormatter.format(this.componentType) + "[]";
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        return getTypeName();
    }
}
