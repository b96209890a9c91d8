/*
 * Computes erased forms of type parameter upper bounds. eraseUpperBound looks results up in
 * boundCache using an ErasureKey. eraseUpperBounds rewrites a bound list, replacing unusable type
 * arguments with star projections and recursing through the bounds of type variables. It checks
 * the set from attributes.b() to stop at type parameters already being processed, and for a
 * revisited type variable it uses upperBoundOf, which returns a type derived from the attributes
 * or the lazily built fallbackType.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class UpperBoundEraser {
    public final CacheConfig erasedTypeOf;
    /**
     * Built lazily from an ErasedBoundMessageProvider, so it is computed only when upperBoundOf
     * first needs it.
     */
    public final LazyValue2 fallbackType;
    /**
     * Memoized function created by MemoizedFunctions over a BoundResolver; eraseUpperBound queries
     * it with ErasureKey arguments.
     */
    public final MemoizedFunctions.MemoizedFunction boundCache;

    public UpperBoundEraser(CacheConfig cacheConfig) {
        this.erasedTypeOf = cacheConfig;
        MemoizedFunctions memoizedFunctions = new MemoizedFunctions("Type parameter upper bound erasure results");
        ErasedBoundMessageProvider erasedBoundMessageProvider = new ErasedBoundMessageProvider(this);
        this.fallbackType = new LazyValue2(erasedBoundMessageProvider);
        this.boundCache = memoizedFunctions.d(new BoundResolver(this));
    }

    /**
     * Prefers the type that TypeUtils.j derives from attributes.g. A null g or a null result falls
     * back to fallbackType.
     */
    public final ErasedType upperBoundOf(JavaTypeAttributes attributes) {
        SimpleTypeRef defaultType = attributes.g;
        if (defaultType != null) {
            ErasedType upper = TypeUtils.j(defaultType);
            if (upper != null) {
                return upper;
            }
        }
        return (DefaultType) fallbackType.getValue();
    }

    public final KotlinTypeRef eraseUpperBound(TypeVariableDescriptor typeParameter, JavaTypeAttributes attributes) {
        typeParameter.getClass();
        attributes.getClass();
        // Two calls with equal parameters and equal attributes build equal keys, so boundCache can
        // match them.
        ErasureKey key = new ErasureKey(typeParameter, attributes);
        return (KotlinTypeRef) boundCache.k(key);
    }

    /**
     * A bound declared by an ElementDescriptor has its type arguments rewritten, and a bound
     * declared by a type variable is replaced by that variable's erased bounds. A bound with any
     * other declarer adds nothing.
     */
    public final IntArrayList eraseUpperBounds(Filter2 filter, List list, JavaTypeAttributes attributes) {
        IntArrayList result = new IntArrayList();
        Iterator iterator = list.iterator();
        // Only the first bound is erased; further bounds are not intersected.
        if (iterator.hasNext()) {
            KotlinTypeRef bound = (KotlinTypeRef) iterator.next();
            Session declared = bound.U0().b();
            if (declared instanceof ElementDescriptor) {
                // Type parameters already on the visiting path. Null means none are tracked, so no
                // argument is skipped for that reason.
                Set<TypeVariableDescriptor> visited = attributes.b();
                ErasedType erasedType = bound.X0();
                ErasedType replacement;
                // A flexible type has its lower and upper halves rewritten separately by the same
                // rule, and the halves are then rejoined with FlexibleTypeBuilder.a.
                if (erasedType instanceof FlexibleTypeRef) {
                    FlexibleTypeRef flexible = (FlexibleTypeRef) erasedType;
                    SimpleTypeRef lower = flexible.b;
                    // A half is rewritten only if it has parameters to walk and a non-null
                    // declarer; otherwise it is kept as is.
                    if (!lower.U0().a().isEmpty() && lower.U0().b() != null) {
                        Iterable iterable = lower.U0().a();
                        iterable.getClass();
                        ArrayList newArgs = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (Object item : iterable) {
                            TypeVariableDescriptor param = (TypeVariableDescriptor) item;
                            List<TypeProjection> args = bound.S0();
                            // Each parameter's argument is looked up by that parameter's index in
                            // the bound's arguments.
                            TypeProjection arg = (TypeProjection) ListUtils.W(param.getIndex(), args);
                            boolean skip = visited != null && visited.contains(param);
                            // A parameter becomes a star projection when its argument is null,
                            // when the parameter is already visited, or when filter.g().d gives
                            // null for the argument. With visited = {T}, parameter T gets a star
                            // even if the bound supplies an argument.
                            if (arg == null || skip || filter.g().d(arg.b()) == null) {
                                arg = new StarProjectionRef(param);
                            }
                            newArgs.add(arg);
                        }
                        lower = TypeArgumentReplacer.d(lower, newArgs, null, 2);
                    }
                    SimpleTypeRef upper = flexible.f;
                    if (!upper.U0().a().isEmpty() && upper.U0().b() != null) {
                        Iterable iterable = upper.U0().a();
                        iterable.getClass();
                        ArrayList newArgs = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (Object item : iterable) {
                            TypeVariableDescriptor param = (TypeVariableDescriptor) item;
                            List<TypeProjection> args = bound.S0();
                            TypeProjection arg = (TypeProjection) ListUtils.W(param.getIndex(), args);
                            boolean skip = visited != null && visited.contains(param);
                            if (arg == null || skip || filter.g().d(arg.b()) == null) {
                                arg = new StarProjectionRef(param);
                            }
                            newArgs.add(arg);
                        }
                        upper = TypeArgumentReplacer.d(upper, newArgs, null, 2);
                    }
                    replacement = FlexibleTypeBuilder.a(lower, upper);
                } else {
                    // A type that is neither flexible nor simple ends here through
                    // IllegalStateHelper.a(), with a null result.
                    if (!(erasedType instanceof SimpleTypeRef)) {
                        IllegalStateHelper.a();
                        return null;
                    }
                    SimpleTypeRef projection = (SimpleTypeRef) erasedType;
                    if (!projection.U0().a().isEmpty() && projection.U0().b() != null) {
                        Iterable iterable = projection.U0().a();
                        iterable.getClass();
                        ArrayList newArgs = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (Object item : iterable) {
                            TypeVariableDescriptor param = (TypeVariableDescriptor) item;
                            List<TypeProjection> args = bound.S0();
                            TypeProjection arg = (TypeProjection) ListUtils.W(param.getIndex(), args);
                            boolean skip = visited != null && visited.contains(param);
                            if (arg == null || skip || filter.g().d(arg.b()) == null) {
                                arg = new StarProjectionRef(param);
                            }
                            newArgs.add(arg);
                        }
                        replacement = TypeArgumentReplacer.d(projection, newArgs, null, 2);
                    } else {
                        replacement = projection;
                    }
                }
                result.add(filter.h(3, DensityUtils.e(replacement, erasedType)));
            } else if (declared instanceof TypeVariableDescriptor) {
                Set<TypeVariableDescriptor> visited = attributes.b();
                // A type variable that is already being visited is not expanded again, which stops
                // endless recursion through bounds that refer back to each other; upperBoundOf
                // supplies the result instead.
                if (visited != null && visited.contains(declared)) {
                    result.add(upperBoundOf(attributes));
                } else {
                    List<KotlinTypeRef> upperBounds = ((TypeVariableDescriptor) declared).getUpperBounds();
                    upperBounds.getClass();
                    result.addAll(eraseUpperBounds(filter, upperBounds, attributes));
                }
            }
        }
        return CollectionUtils2.a(result);
    }

    /**
     * Cache key that pairs a type parameter with its attributes. Both must be non-null, and
     * equality and hashing use both.
     */
    public static final class ErasureKey {
        public final TypeVariableDescriptor typeParameter;
        public final JavaTypeAttributes typeAttr;

        public ErasureKey(TypeVariableDescriptor typeVariableDescriptor, JavaTypeAttributes javaTypeAttributes) {
            typeVariableDescriptor.getClass();
            javaTypeAttributes.getClass();
            this.typeParameter = typeVariableDescriptor;
            this.typeAttr = javaTypeAttributes;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof ErasureKey)) {
                return false;
            }
            ErasureKey other = (ErasureKey) obj;
            return Intrinsics.areEqual(other.typeParameter, this.typeParameter) && Intrinsics.areEqual(other.typeAttr, this.typeAttr);
        }

        @Override
        public final int hashCode() {
            int result = this.typeParameter.hashCode();
            // Equals 32 times the parameter's hash plus the attributes' hash: hashes 2 and 5 give
            // 2*31 + 2 + 5 = 69.
            return this.typeAttr.hashCode() + (result * 31) + result;
        }

        @Override
        public final String toString() {
            return "DataToEraseUpperBound(typeParameter=" + this.typeParameter + ", typeAttr=" + this.typeAttr + ")";
        }
    }
}
