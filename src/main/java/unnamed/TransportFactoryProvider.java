/*
 * Holds one untyped provider that each method casts differently. get treats it as a supplier of a
 * Context and builds an EventDatabaseHelper at the current schema version, while resolveClass
 * treats it as a package lookup. Calling a method whose expected type does not match the stored
 * object fails with ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class TransportFactoryProvider implements InstanceProvider {
    public final Object provider;

    public TransportFactoryProvider(Object obj) {
        this.provider = obj;
    }

    @Override
    public Object get() {
        Context context = (Context) ((ValueSupplier) this.provider).invoke();
        int intValue = Integer.valueOf(EventDatabaseHelper.SCHEMA_VERSION);
        return new EventDatabaseHelper(intValue, context, "com.google.android.datatransport.events");
    }

    public ElementDescriptor resolveClass(JavaClassModel javaClass) {
        ClassIdentifier classId = javaClass.getClassId();
        JavaClassModel outerClass = javaClass.getOuterClass();
        // A nested class is resolved by first resolving its outer class recursively, then asking
        // that class's inner-classes scope for the name; a gap anywhere along the chain yields
        // null.
        if (outerClass != null) {
            ElementDescriptor outerDescriptor = resolveClass(outerClass);
            ClassScope classScope = outerDescriptor != null ? outerDescriptor.getInnerClassesScope() : null;
            Session session = classScope != null ? classScope.getContributedClassifier(javaClass.getName(), LookupSource.FROM_JAVA_LOADER) : null;
            if (session instanceof ElementDescriptor) {
                return (ElementDescriptor) session;
            }
        } else {
            // A top-level class uses only the first package fragment found for its package name;
            // with none found the result is null.
            JavaPackageFragment packageFragment = (JavaPackageFragment) CollectionsExt.firstOrNull(CollectionUtils.toList(((PackageLookup) this.provider).getPackages(classId.packageName())));
            if (packageFragment != null) {
                JavaClassResolver resolver = packageFragment.context.resolver;
                return resolver.resolve(javaClass.getName(), javaClass);
            }
        }
        return null;
    }
}
