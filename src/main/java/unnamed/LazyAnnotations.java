/*
 * Annotation collection whose list is produced by a supplier. The constructor hands the supplier
 * to storageManager.createLazyValue. isEmpty and iterator read the list back through
 * PropertyAccess.getValue, using the property reference in PROPERTIES[0] as the key. containsMatch
 * and findMatch pass this collection to the ElementSearch helpers.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function0;

public class LazyAnnotations implements ElementCollection {
    public static final KeyArray<Object>[] PROPERTIES;

    static {
        ReflectionFactory reflectionFactory = ReflectionSupport.FACTORY;
        TypeKey factory = reflectionFactory.getOrCreateKotlinClass(LazyAnnotations.class);
        // Describes a property named annotations with getter signature
        // getAnnotations()Ljava/util/List;, and serves only as the key for
        // PropertyAccess.getValue.
        PropertyReference factory2 = new PropertyReference(factory, "annotations", "getAnnotations()Ljava/util/List;");
        KPropertyImplHolder factory3 = reflectionFactory.createPropertyReference(factory2);
        PROPERTIES = new KeyArray[]{factory3};
    }

    public final NotNullLazyValue annotationsProvider;

    public LazyAnnotations(StorageManager storageManager, Function0<? extends List<? extends AnnotationDescriptor>> annotations) {
        // getClass() throws NullPointerException for a null storageManager before any lazy value
        // is created.
        storageManager.getClass();
        this.annotationsProvider = storageManager.createLazyValue(annotations);
    }

    @Override
    public boolean isEmpty() {
        // The value is cast to List unchecked, so the supplier must yield a List of
        // AnnotationDescriptor.
        KeyArray<Object> property = PROPERTIES[0];
        List list = (List) PropertyAccess.getValue(annotationsProvider, property);
        return list.isEmpty();
    }

    @Override
    public final Iterator<AnnotationDescriptor> iterator() {
        KeyArray<Object> property = PROPERTIES[0];
        List list = (List) PropertyAccess.getValue(annotationsProvider, property);
        return list.iterator();
    }

    @Override
    public final boolean containsMatch(ClassId fqName) {
        return ElementCollection.ElementSearch.hasMatch(this, fqName);
    }

    @Override
    public final AnnotationDescriptor findMatch(ClassId fqName) {
        return ElementCollection.ElementSearch.firstMatching(this, fqName);
    }
}
