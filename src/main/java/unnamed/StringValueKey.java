/*
 * Qualifier identified by the full name of a Kotlin class. Equality, hashing, getValue and
 * toString all use only that name, so keys built from classes with the same full name are equal.
 */
package unnamed;

import kotlin.reflect.KClass;

public final class StringValueKey implements Qualifier {
    public final KClass<?> kClass;
    public final String name;

    public StringValueKey(KClass<?> kClass) {
        // Dereferences kClass so that a null argument fails here, before any field is set.
        kClass.getClass();
        this.kClass = kClass;
        this.name = TypeNames.fullName(kClass);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> clazz = obj.getClass();
            // Only an object of exactly this class can be equal to it.
            if (StringValueKey.class == clazz) {
                StringValueKey stringValueKey = (StringValueKey) obj;
                if (!KotlinChecks.areEqual(this.name, stringValueKey.name)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final String getValue() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
