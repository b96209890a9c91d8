/*
 * Hand-built instance of the member-less Marker annotation. It reports Marker as its type, equals
 * any Marker, hashes to 0 as the annotation contract gives for no members, and prints as @,
 * Marker's class name and ().
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class MarkerAnnotation implements Marker {
    public static final MarkerAnnotation INSTANCE = new MarkerAnnotation();

    @Override
    public final Class<? extends Annotation> annotationType() {
        return Marker.class;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Marker;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "@" + Marker.class.getName() + "()";
    }
}
