/*
 * Immutable settings that travel with a Java type while it is being mapped: how the type is used,
 * its flexibility, raw and annotation-parameter flags, the set of type parameters already visited,
 * and an optional default type. The mask constructor and copy follow a default-argument scheme,
 * where bits in n choose between a passed value and a default or existing one. Equality and
 * hashing consider the default type, usage, flexibility and both flags, but not the visited set.
 */
package unnamed;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class JavaTypeAttributes {
    /**
     * Holds the same set as visitedTypeParameters; the main constructor assigns both from one
     * argument.
     */
    public final Set visitedParams;
    public final TypeUsage howThisTypeIsUsed;
    public final Flexibility flexibility;
    public final boolean isRaw;
    public final boolean isForAnnotationParameter;
    public final Set<TypeVariableDescriptor> visitedTypeParameters;
    public final SimpleTypeNode defaultType;

    /**
     * Each set bit in n replaces its argument with a default: 0x4 makes isRaw false, 0x8 makes
     * isForAnnotationParameter false, and 0x10 makes the set null. For example, n = 0x1C yields
     * false, false and null whatever was passed. Flexibility is always INFLEXIBLE and defaultType
     * null.
     */
    public JavaTypeAttributes(final TypeUsage typeUsage, final boolean b, final boolean b2,
                              final Set set, final int n) {
        this(typeUsage,
                Flexibility.INFLEXIBLE,
                ((n & 0x4) != 0x0) ? false : b,
                ((n & 0x8) != 0x0) ? false : b2,
                ((n & 0x10) != 0x0) ? null : set,
                null
        );
    }

    /**
     * A set bit keeps the original field, a clear bit takes the argument: 0x2 flexibility, 0x4
     * isRaw, 0x10 visited set, 0x20 defaultType. For example, n = 0x34 keeps isRaw, the set and
     * defaultType, and takes only the new flexibility. Usage and isForAnnotationParameter are
     * always copied unchanged.
     */
    public static JavaTypeAttributes copy(final JavaTypeAttributes javaTypeAttributes, final Flexibility flexibility, final boolean b, final Set<TypeVariableDescriptor> set, final SimpleTypeNode typeProjection, final int n) {
        final TypeUsage       howThisTypeIsUsed         = javaTypeAttributes.howThisTypeIsUsed;
        final Flexibility     flexibility2              = ((n & 0x2) != 0x0) ? javaTypeAttributes.flexibility             : flexibility;
        final boolean         isRaw                     = ((n & 0x4) != 0x0) ? javaTypeAttributes.isRaw                   : b;
        final boolean         isForAnnotationParameter  = javaTypeAttributes.isForAnnotationParameter;
        final Set<TypeVariableDescriptor> visitedTypeParameters = ((n & 0x10) != 0x0) ? javaTypeAttributes.visitedTypeParameters  : set;
        final SimpleTypeNode  defaultType               = ((n & 0x20) != 0x0) ? javaTypeAttributes.defaultType             : typeProjection;
        // These getClass calls act as null checks, so a null source or a null resulting usage or
        // flexibility throws.
        javaTypeAttributes.getClass();
        howThisTypeIsUsed.getClass();
        flexibility2.getClass();
        return new JavaTypeAttributes(howThisTypeIsUsed, flexibility2, isRaw, isForAnnotationParameter, visitedTypeParameters, defaultType);
    }

    public final Set<TypeVariableDescriptor> getVisitedTypeParameters() {
        return this.visitedTypeParameters;
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof JavaTypeAttributes)) {
            return false;
        }
        final JavaTypeAttributes javaTypeAttributes = (JavaTypeAttributes)o;
        // Leaves out visitedTypeParameters, so two attributes that differ only in their visited
        // set are equal.
        return Intrinsics.areEqual(javaTypeAttributes.defaultType, this.defaultType) && javaTypeAttributes.howThisTypeIsUsed == this.howThisTypeIsUsed && javaTypeAttributes.flexibility == this.flexibility && javaTypeAttributes.isRaw == this.isRaw && javaTypeAttributes.isForAnnotationParameter == this.isForAnnotationParameter;
    }

    @Override
    public final int hashCode() {
        // A null defaultType contributes 0. For example, with no default type, n is 0 and n1 is
        // just the usage's hash.
        int hashCode;
        final TypeNode x = defaultType;
        if (x != null) {
            hashCode    = x.hashCode();
        } else {
            hashCode    = 0;
        }
        // each step adds the previous result once more on top of result * 31
        final int n     = hashCode * 31;
        final int n1    = this.howThisTypeIsUsed.hashCode() + n + hashCode;
        final int n2    = this.flexibility.hashCode() + n1 * 31 + n1;
        final boolean b1 = isRaw;
        final int n3    = n2 * 31 + (b1 ? 1 : 0) + n2;
        final boolean b2 = isForAnnotationParameter;
        final int n4    = n3 * 31 + (b2 ? 1 : 0) + n3;
        return n4;
    }

    @Override
    public final String toString() {
        return "JavaTypeAttributes(howThisTypeIsUsed=" + howThisTypeIsUsed + ", flexibility=" + flexibility + ", isRaw=" + isRaw + ", isForAnnotationParameter=" + isForAnnotationParameter + ", visitedTypeParameters=" + visitedTypeParameters + ", defaultType=" + defaultType + ')';
    }

    /**
     * A null usage throws at once; flexibility and defaultType are stored without any check.
     */
    public JavaTypeAttributes(final TypeUsage howThisTypeIsUsed, final Flexibility flexibility, final boolean isRaw, final boolean isForAnnotationParameter, final Set<? extends TypeVariableDescriptor> set, final SimpleTypeNode defaultType) {
        howThisTypeIsUsed.getClass();
        this.visitedParams = set;
        this.howThisTypeIsUsed = howThisTypeIsUsed;
        this.flexibility = flexibility;
        this.isRaw = isRaw;
        this.isForAnnotationParameter = isForAnnotationParameter;
        this.visitedTypeParameters = (Set<TypeVariableDescriptor>) set;
        this.defaultType = defaultType;
    }

}
