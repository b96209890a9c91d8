/*
 * Erases a classifier or type reference to a TypeKey, and separately decides whether a pointer
 * input batch counts as a pointer event. jvmErasure and jvmErasureOfType call each other: a type
 * parameter is erased through one of its upper bounds, and that bound is then erased by its
 * classifier. Unsupported inputs go to ReflectionErrors.fail, after which null is returned.
 */
package unnamed;

import android.view.InputEvent;

import java.util.Iterator;
import java.util.List;

public final class JvmErasureKt {

    
    /**
     * A TypeKey passes through unchanged. A TypeParameter erases to its first class-kind bound,
     * else to its first bound, else to Object; for example, bounds [an interface, Number] pick
     * Number.
     */
    public static final TypeKey jvmErasure(Classifier classifier) {
        Object found = null;
        if (classifier instanceof TypeKey) {
            return (TypeKey) classifier;
        }
        if (classifier instanceof TypeParameter) {
            List<TypeReference> upperBounds = ((TypeParameter) classifier).getUpperBounds();
            Iterator<TypeReference> it = upperBounds.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                Session declaration = ((TypeReferenceImpl) next).type.getConstructor().getDeclaration();
                ClassDeclaration classDeclaration = declaration instanceof ClassDeclaration ? (ClassDeclaration) declaration : null;
                // The first bound that is a real class (not an interface or annotation) wins
                if (classDeclaration != null && classDeclaration.getKind() != DeclarationKind.INTERFACE && classDeclaration.getKind() != DeclarationKind.ANNOTATION_CLASS) {
                    found = next;
                    break;
                }
            }
            TypeReference bound = (TypeReference) found;
            if (bound == null) {
                bound = (TypeReference) ListUtils.firstOrNull(upperBounds);
            }
            return bound != null ? jvmErasureOfType(bound) : (TypeKey) ReflectionUtils.reflectionFactory.getKotlinClass(Object.class);
        }
        ReflectionErrors.fail(classifier, "Cannot calculate JVM erasure for type: ");
        return null;
    }

    
    public static final TypeKey jvmErasureOfType(TypeReference type) {
        TypeKey jvmErasure;
        Classifier d = type.getClassifier();
        if (d != null && (jvmErasure = jvmErasure(d)) != null) {
            return jvmErasure;
        }
        ReflectionErrors.fail(type, "Cannot calculate JVM erasure for type: ");
        return null;
    }

    public static final boolean isPointerEvent(PointerInputBatch batch) {
        List<PointerChange> changes = batch.changes;
        int size = changes.size();
        for (int i = 0; i < size; i++) {
            // Changes of type 2 are skipped, and the first change of any other type decides the
            // result from the event's source. An empty or all-2 list gives true, while [2, 1]
            // checks the source at the second change.
            if (changes.get(i).type == 2) {
            } else {
                InputEvent event = batch.getInputEvent();
                // 8194 is the mouse source, 1048584 the touchpad source
                return event != null && (event.isFromSource(8194) || event.isFromSource(1048584));
            }
        }
        return true;
    }
}
