/*
 * Resolves class ids to class descriptors through a lookup that the environment's cache builds
 * around ClassResolver. A request first goes to each provider. If none answers, the class data
 * comes from the key's override or from the class finder, unless the id is blocked. A top-level
 * class gets its context from a matching package fragment. A nested class gets it from its outer
 * class, which is resolved through the same lookup, so a nested class resolves each enclosing
 * level in turn. Lookup keys compare by class id alone.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeatureResolver {
    public final ModuleEnvironment environment;
    /**
     * Built from ClassResolver in the constructor. ClassResolver also calls it back to resolve the
     * outer class of a nested class.
     */
    public final CacheLookup lookup;
    /**
     * The resolver returns null for these ids once no provider has resolved them, without reading
     * any class data.
     */
    public static final Set<ClassIdType> blockedKeys = CollectionUtils2.setOf(ClassIdType.of(((BuiltinNames.Names) null).blockedName.toSafeName()));

    /**
     * Maps a CacheKey to an ElementDescriptor, or to null when the class cannot be found or
     * placed.
     */
    private final class ClassResolver extends Lambda implements Function1 {
        public ClassResolver() {
            super(1);
        }

        @Override
        public final Object invoke(Object key) {
            CacheKey cacheKey = (CacheKey) key;

            cacheKey.getClass();
            ClassIdType classIdType = cacheKey.key;
            FeatureResolver resolver = FeatureResolver.this;
            ModuleEnvironment esCallback = resolver.environment;
            // Providers are asked in iteration order. The first non-null descriptor is returned
            // before the blocked set or any override is consulted.
            Iterator iterator = esCallback.providers.iterator();
            while (iterator.hasNext()) {

                ElementDescriptor elementDescriptor = ((ScopeStore) iterator.next()).resolve(classIdType);
                if (elementDescriptor != null) {
                    return elementDescriptor;
                }
            }
            if (FeatureResolver.blockedKeys.contains(classIdType)) {
                return null;
            }
            // An override carried in the key takes precedence over the class finder. If both are
            // absent, the class is unresolvable.
            OverrideEntry overrideEntry = cacheKey.override;
            if (overrideEntry == null) {
                overrideEntry = esCallback.classFinder.find(classIdType);
                if (overrideEntry == null) {
                    return null;
                }
            }
            ModuleSource moduleSource = overrideEntry.moduleSource;
            ProtoBinding protoBinding = overrideEntry.protoBinding;
            ContainerTable containerTable = overrideEntry.containerTable;
            ProtoSource protoSource = overrideEntry.protoSource;
            ClassIdType outerClassId = classIdType.getOuterClassId();
            LazyClassDescriptor classContext;
            // A top-level class needs a containing package fragment. A nested class takes its
            // context from its resolved outer class.
            if (outerClassId == null) {
                PackageProvider packageProvider = esCallback.packageProvider;
                ClassId classId = classIdType.getPackageName();
                classId.getClass();
                Iterator iterator_2 = ClassFinderUtils.findClasses(packageProvider, classId).iterator();
                Object found;
                // first fragment that is not a class package fragment, or one that contains the class
                while (true) {
                    if (!iterator_2.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator_2.next();
                    PackageFragment nextFragment = (PackageFragment) found;
                    // A fragment that is not a ClassPackageFragment is accepted without checking
                    // its class names.
                    if (!(nextFragment instanceof ClassPackageFragment)) {
                        break;
                    }
                    ClassPackageFragment classPackageFragment = (ClassPackageFragment) nextFragment;
                    ShortName key_3 = classIdType.getShortName();
                    key_3.getClass();
                    ClassDataFinder classDataFinder = classPackageFragment.getDescriptorProvider();
                    ClassData classData = (ClassData) classDataFinder;
                    Set classNames = classData.getClassNames();
                    // A class package fragment is accepted only if its class names include the
                    // short name.
                    if (classNames.contains(key_3)) {
                        break;
                    }
                }
                PackageFragment descriptor = (PackageFragment) found;
                // If no fragment in the package matches, the result is null.
                if (descriptor == null) {
                    return null;
                }
                // Objects.requireNonNull throws if the binding carries no type table.
                NameTable nameTable = new NameTable(Objects.requireNonNull(protoBinding.typeTable));
                SurveyStatements empty = SurveyStatements.EMPTY;
                NameResolver nameResolver = protoBinding.nameResolver;
                nameResolver.getClass();
                SurveyStatements surveyStatements = ((SurveyStatements.Factory) null).from(nameResolver);
                moduleSource.getClass();

                classContext = new LazyClassDescriptor(esCallback, moduleSource, descriptor, nameTable, surveyStatements, containerTable, null, null, EmptyList.INSTANCE);
            } else {
                CacheLookup lookup = resolver.lookup;
                // The outer class is requested with no override, so that lookup uses the provider
                // and class-finder path for the outer id.
                CacheKey cacheKey_4 = new CacheKey(outerClassId, null);
                ElementDescriptor elementDescriptor_3 = (ElementDescriptor) lookup.invoke(cacheKey_4);
                ResolvedDescriptor resolvedDescriptor = null;
                // Only a ResolvedDescriptor is usable as an outer class. Any other descriptor
                // type, such as one returned by a provider, leads to null.
                if (elementDescriptor_3 instanceof ResolvedDescriptor) {
                    resolvedDescriptor = (ResolvedDescriptor) elementDescriptor_3;
                }
                if (resolvedDescriptor == null) {
                    return null;
                }
                ShortName shortName = classIdType.getShortName();
                shortName.getClass();

                MemberDescriptor mScopeData = resolvedDescriptor.getMemberScope();

                Set set = mScopeData.getClassIds();
                // The nested short name must appear among the outer class's member class ids.
                if (!set.contains(shortName)) {
                    return null;
                }
                classContext = resolvedDescriptor.innerDescriptor;
            }

            // Both branches end here, where the chosen context is combined with the binding,
            // source, container table and proto source taken from the override entry.
            ResolvedDescriptor resolvedDescriptor2 = new ResolvedDescriptor(classContext, protoBinding, moduleSource, containerTable, protoSource);
            return resolvedDescriptor2;
        }
    }

    public FeatureResolver(ModuleEnvironment environment) {
        this.environment = environment;

        FeatureResolver.ClassResolver classResolver = new FeatureResolver.ClassResolver();
        // lookup is assigned after the resolver is created. The resolver reads it only when it is
        // invoked for a nested class.
        this.lookup = environment.cache.createLookup(classResolver);
    }

    /**
     * Lookup key that pairs a class id with an optional override entry.
     */
    public static final class CacheKey {
        public final ClassIdType key;
        public final OverrideEntry override;

        public CacheKey(ClassIdType classIdType, OverrideEntry overrideEntry) {
            // A null class id fails here with a NullPointerException.
            classIdType.getClass();
            this.key = classIdType;
            this.override = overrideEntry;
        }

        /**
         * Equality and the hash both use only the class id, so two keys that differ only in their
         * override are equal.
         */
        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof CacheKey)) {
                return false;
            }
            ClassIdType otherKey = ((CacheKey) obj).key;

            return KotlinChecks.areEqual(this.key, otherKey);
        }

        @Override
        public final int hashCode() {
            int result = this.key.hashCode();
            return result;
        }
    }
}
