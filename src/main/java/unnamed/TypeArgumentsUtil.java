/*
 * Relates a type's argument list to the type parameters of a class and its containing classes.
 * collectArguments walks outward from an inner class and gives each level the next slice of
 * arguments. getAllTypeParameters returns a class's declared parameters followed by wrapped extra
 * parameters found through TypeHierarchy.supertypes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class TypeArgumentsUtil {
    /**
     * Each inner level takes the arguments from n up to n plus its declared parameter count, then
     * recurses into its container with that end as the new start. The first level that is not
     * inner takes the remaining arguments and expects the totals to match. For example, an inner
     * class with 2 parameters inside a class with 1, given 3 arguments, takes [0,2) and the outer
     * takes [2,3). A null or error class ends the chain with null.
     */
    public static final CollectedArguments collectArguments(TypeProjection typeProjection, Configuration configuration, int n) {
        if (configuration == null || ErrorUtils.isError(configuration)) return null;
        int size = configuration.getDeclaredTypeParameters().size() + n;
        if (!configuration.isInner()) {
            if (size != typeProjection.getArguments().size()) {
                // A count mismatch is reported, but the slice is still built.
                Preconditions.reportIllegal(configuration);
            }
            return new CollectedArguments(configuration, typeProjection.getArguments().subList(n, typeProjection.getArguments().size()), null);
        } else {
            List<TypeArgument> list = typeProjection.getArguments().subList(n, size);
            DeclarationDescriptor declarationDescriptor = configuration.getContainingDeclaration();
            // A container that is not a Configuration becomes null, so the next call ends the
            // chain.
            Configuration configuration2 = declarationDescriptor instanceof Configuration ? (Configuration) declarationDescriptor : null;
            return new CollectedArguments(configuration, list, collectArguments(typeProjection, configuration2, size));
        }
    }

    public static final List<TypeVariableDescriptor> getAllTypeParameters(Configuration configuration) {
        List<TypeVariableDescriptor> list = configuration.getDeclaredTypeParameters();
        list.getClass();
        // A class that is neither inner nor contained in a class descriptor has only its declared
        // parameters.
        if (!configuration.isInner() && !(configuration.getContainingDeclaration() instanceof ClassDescriptor)) {
            return list;
        }

        // The type parameters of the first element of the supertypes sequence, kept only if it is
        // a class descriptor that also passes NotAliasPredicate, expanded through
        // TypeParamsMapper.
        List parentTypeParameters = SequenceUtils.toList(
            new FlatMappingSequence<>(
                new FilteredSequenceWithFlag<>(
                    new FilteredSequence<>(
                        SequenceUtils.take(
                            TypeHierarchy.supertypes(
                                configuration,
                                TypePolicy.DEFAULT
                            ),
                            1
                        ),
                        IsClassPredicate.INSTANCE
                    ),
                    true,
                    NotAliasPredicate.INSTANCE
                ),
                TypeParamsMapper.INSTANCE,
                TypeMapper.IDENTITY
            )
        );

        List ownerTypeParameters = null;

        {
            // The same one-element sequence is searched for an ElementDescriptor whose storage
            // supplies more parameters; a null storage adds none.
            Iterator iterator = SequenceUtils.take(
                TypeHierarchy.supertypes(
                    configuration,
                    TypePolicy.DEFAULT
                ),
                1
            ).iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next = iterator.next();
                if (next instanceof ElementDescriptor) {
                    Session session = (ElementDescriptor) next;
                    TypeParameterStorage storage = session.getStorage();
                    if (storage != null) {
                        ownerTypeParameters = storage.getTypeParameters();
                    }
                    break;
                }
            }
        }

        if (ownerTypeParameters == null) {
            ownerTypeParameters = EmptyList.INSTANCE;
        }

        // With nothing to add, the declared list is fetched again and returned.
        if (parentTypeParameters.isEmpty() && ownerTypeParameters.isEmpty()) {
            list = configuration.getDeclaredTypeParameters();
            list.getClass();
            return list;
        }

        List combined = CollectionsKt.plus(parentTypeParameters, ownerTypeParameters);

        ArrayList captured = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(combined, 10));
        Iterator iterator = combined.iterator();
        while (iterator.hasNext()) {
            TypeVariableDescriptor parameterDescriptor = (TypeVariableDescriptor) iterator.next();
            parameterDescriptor.getClass();

            // Each extra parameter is wrapped together with this class and the declared count;
            // declared [T] with extras [A, B] gives [T, ref(A,1), ref(B,1)].
            captured.add(
                new TypeParameterRef(
                    parameterDescriptor,
                    configuration,
                    list.size()
                )
            );
        }

        return CollectionsKt.plus(list, captured);
    }

}
