/*
 * Builds descriptors for classes that cannot be found and memoizes them, so equal requests share
 * one descriptor. The constructor asks the storage manager for two memoized functions, one backed
 * by PackageFragmentLoader and one by ClassRequestLoader, and each loader is given this instance.
 * findClassDescriptor wraps a class id and its type-parameter counts in a ClassRequest and looks
 * that key up in the request cache, so ClassRequest equality and hashing decide reuse.
 * NotFoundClassDescriptor is the result: a final plain class with generated type parameters, Any
 * as its only supertype, and empty scopes, constructors and annotations.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class NotFoundClasses {

    public final CacheMap<ClassId, PackageFragment> classCache;
    public final ModuleDescriptor moduleDescriptor;

    public final CacheMap<ClassRequest, ElementDescriptor> requestCache;
    public final MemoizedFunctions storageManager;

    public NotFoundClasses(
            MemoizedFunctions storageManager,
            ModuleDescriptor moduleDescriptor) {

        // Fails fast with NullPointerException on a null module descriptor, before any field is
        // assigned.
        moduleDescriptor.getClass();

        this.storageManager = storageManager;
        this.moduleDescriptor = moduleDescriptor;
        // Per their declared types, the class cache maps ClassId to PackageFragment and the
        // request cache maps ClassRequest to ElementDescriptor.
        this.classCache = storageManager.createMemoizedFunction(new PackageFragmentLoader(this));
        this.requestCache = storageManager.createMemoizedFunction(new ClassRequestLoader(this));
    }

    public final ElementDescriptor findClassDescriptor(ClassIdType classIdType, List<Integer> typeParametersCount) {
        classIdType.getClass();
        ClassRequest classRequest = new ClassRequest(classIdType, typeParametersCount);
        // Requests with equal class ids and equal count lists are equal keys, so they reach the
        // same cache entry.
        return (ElementDescriptor) ((MemoizedFunctions.MemoizedFunction) this.requestCache).invoke(classRequest);
    }

    /**
     * Cache key that pairs a class id with its list of type-parameter counts; value equality over
     * both fields lets it serve as the memoized function's argument.
     */
    public static final class ClassRequest {
        public final ClassIdType classId;

        public final List<Integer> typeParametersCount;

        /**
         * Only the class id is null-checked; the list is stored as given.
         */
        public ClassRequest(ClassIdType classIdType, List<Integer> list) {
            classIdType.getClass();
            this.classId = classIdType;
            this.typeParametersCount = list;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof ClassRequest)) {
                    return false;
                }
                ClassRequest classRequest = (ClassRequest) obj;
                // Identity already returns true; otherwise the class ids (compared null-tolerantly
                // by Intrinsics.areEqual) and the count lists must both be equal.
                if (!Intrinsics.areEqual(this.classId, classRequest.classId) || !this.typeParametersCount.equals(classRequest.typeParametersCount)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Multiplies the id hash by 31 and adds the list hash, using the same two fields as
            // equals; an id hash of 2 and a list hash of 5 give 67.
            return this.typeParametersCount.hashCode() + (this.classId.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "ClassRequest(classId=" + this.classId + ", typeParametersCount=" + this.typeParametersCount + ')';
        }
    }

    /**
     * Describes a class known only by its container, name and type-parameter count. Every modifier
     * query answers false except isInner, which reports the flag passed in. It has no
     * constructors, companion, superclass, sealed subclasses or annotations.
     */
    public static final class NotFoundClassDescriptor extends ClassDescriptorBase {
        public final ClassTypeConstructor memberScope;
        public final boolean innerFlag;
        public final ArrayList typeParameters;

        @Override
        public final boolean isData() {
            return false;
        }

        @Override
        public final boolean isExpect() {
            return false;
        }

        @Override
        public final boolean isFun() {
            return false;
        }

        @Override
        public final boolean isInline() {
            return false;
        }

        @Override
        public final boolean isInner() {
            return this.innerFlag;
        }

        @Override
        public final boolean isValue() {
            return false;
        }

        /**
         * count sets how many type parameters are generated; zero gives none.
         */
        public NotFoundClassDescriptor(MemoizedFunctions storageManager, DeclarationContainer container, Name name, boolean inner, int count) {
            super(storageManager, container, name, SourceElement.NONE);
            this.innerFlag = inner;
            // For count 3 this produces parameters named T0, T1 and T2, with indices 0 to 2, all
            // owned by this descriptor.
            IntProgression range = MathUtils3.until(0, count);
            // collectionSizeOrDefault presizes the list to the range's size if the range is a
            // Collection, and otherwise to 10.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator iterator = range.iterator();
            while (((ProgressionIterator) iterator).hasNext) {
                int index = ((IntIterator) iterator).nextInt();
                arrayList.add(TypeParameterImpl.create(this, 1, Name.identifier("T" + index), index, storageManager));
            }
            this.typeParameters = arrayList;
            List<TypeVariableDescriptor> allTypeParameters = TypeArgumentsUtil.getAllTypeParameters(this);
            int defaultValue = DescriptorConstants.DEFAULT;
            ModuleDescriptor module = DescriptorUtils.getModule(this);
            module.getClass();
            Collection collection = (Collection) CollectionUtils2.listOf(module.getBuiltIns().getAnyType());
            // The type constructor is built from all type parameters, the module built-ins' Any
            // type as its sole supertype, and the storage manager.
            this.memberScope = new ClassTypeConstructor(this, allTypeParameters, collection, storageManager);
        }

        @Override
        public final boolean isCompanion() {
            return false;
        }

        @Override
        public final boolean isExternal() {
            return false;
        }

        @Override
        public final boolean isActual() {
            return false;
        }

        @Override
        public final Collection<ConstructorDescriptor> getConstructors() {
            return EmptySet.INSTANCE;
        }

        @Override
        public final ConstructorDescriptor getCompanionObjectDescriptor() {
            return null;
        }

        @Override
        public final ValueClassRepresentation<SimpleType> getValueClassRepresentation() {
            return null;
        }

        @Override
        public final MemberScope getStaticScope() {
            return MemberScope.Empty.INSTANCE;
        }

        @Override
        public final ElementDescriptor getSuperClass() {
            return null;
        }

        @Override
        public final DescriptorVisibility getVisibility() {
            // Always the shared default visibility; getClass() only null-checks that constant.
            Visibilities.Entry visibility = Visibilities.DEFAULT_VISIBILITY;
            visibility.getClass();
            return visibility;
        }

        @Override
        public final MemberScope getUnsubstitutedInnerClassesScope(KotlinType kotlinType) {
            // The type argument is only null-checked; the inner-classes scope is empty for any
            // type.
            kotlinType.getClass();
            return MemberScope.Empty.INSTANCE;
        }

        @Override
        public final ElementCollection getAnnotations() {
            return ElementCollection.Constants.EMPTY;
        }

        @Override
        public final ClassKind getKind() {
            return ClassKind.CLASS;
        }

        @Override
        public final Modality getModality() {
            return Modality.FINAL;
        }

        @Override
        public final List<TypeVariableDescriptor> getDeclaredTypeParameters() {
            return this.typeParameters;
        }

        /**
         * Returns the ClassTypeConstructor built in the constructor and held in the memberScope
         * field.
         */
        @Override
        public final TypeConstructor getUnsubstitutedMemberScope() {
            return this.memberScope;
        }

        @Override
        public final Collection<ElementDescriptor> getSealedSubclasses() {
            return CollectionConstants.EMPTY;
        }

        @Override
        public final String toString() {
            // A class named Foo prints as "class Foo (not found)".
            return "class " + getName() + " (not found)";
        }
    }
}
