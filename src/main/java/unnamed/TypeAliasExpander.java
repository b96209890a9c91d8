/*
 * Expands type aliases inside a type expression, replacing alias parameters with the arguments
 * bound in an AliasExpansion and recursing into nested aliases. expandAbbreviated starts from an
 * alias's underlying type, expandTypeRecursive handles one argument at a time, and expandArguments
 * sends each argument of a plain type back through it. mergeArguments combines attribute sets
 * along the way. Depth is passed as an int and capped, and an alias that refers back to one
 * already being expanded becomes an error type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;

public final class TypeAliasExpander {

    // Error types keep their own attributes; otherwise both attribute sets are merged entry by entry.
    public static TypeAttributeSet mergeArguments(UnwrappedTypeExpr type, TypeAttributeSet argumentProjections) {
        if (TypeChecks.isError(type)) {
            return type.getAttributes();
        }
        TypeAttributeSet typeAttributes = type.getAttributes();
        AttributeRegistry registry = TypeAttributeSet.registry;
        // When both sets are empty, the empty argument set is returned as is and the merge loop is
        // skipped.
        if (argumentProjections.isEmpty() && typeAttributes.isEmpty()) {
            return argumentProjections;
        }
        ArrayList list = new ArrayList<>();
        Collection collection = registry.ids.values();
        // Walks every id the registry knows, so each attribute kind is merged at most once. At
        // each index the side that is present calls merge with the other side, which may be null,
        // and null results are dropped.
        for (Number number : (Collection<Number>) collection) {
            int index = number.intValue();
            TypeAttribute attribute = argumentProjections.values.get(index);
            TypeAttribute typeAttribute = typeAttributes.values.get(index);
            AttributeValue merged;
            if (attribute == null) {
                if (typeAttribute != null) {
                    merged = typeAttribute.merge(attribute);
                } else {
                    merged = null;
                }
            } else {
                merged = attribute.merge(typeAttribute);
            }
            if (merged != null) {
                list.add(merged);
            }
        }
        return ((TypeAttributeSet.Factory) null).create(list);
    }

    public final void checkDuplicates(AnnotationList annotations1, AnnotationList annotation2) {
        // Gathers the qualified names of the first list into a set, then looks up each name of the
        // second list in it.
        HashSet result = new HashSet<>();
        Iterator<AnnotationEntry> iterator = annotations1.iterator();
        while (iterator.hasNext()) {
            result.add(iterator.next().getQualifiedName());
        }
        Iterator<AnnotationEntry> iterator1 = annotation2.iterator();
        while (iterator1.hasNext()) {
            result.contains(iterator1.next().getQualifiedName());
        }
    }

    public final SimpleTypeExpr expandAbbreviated(AliasExpansion typeAliasExpansion, TypeAttributeSet attributes, boolean nullable, int depth, boolean keepAbbreviatedType) {
        AliasDescriptor descriptor = typeAliasExpansion.descriptor;
        // Expands the alias's underlying type as a kind-1 argument at the given depth, with no
        // parameter, against this expansion's bindings.
        TypeArg result = expandTypeRecursive(new TypeArgImpl(1, descriptor.getUnderlyingType()), typeAliasExpansion, null, depth);
        TypeExpr type = result.getType();
        SimpleTypeExpr expanded = SimpleTypes.asSimpleType(type);
        // Error types are returned as they are, without merging attributes or changing
        // nullability.
        if (TypeChecks.isError(expanded)) {
            return expanded;
        }
        result.getProjectionKind();
        checkDuplicates(expanded.getAnnotations(), AttributeAnnotations.annotationsOf(attributes));
        // The last argument of replace marks which parameters take their defaults.
        SimpleTypeExpr expandedType = TypeUtil.makeNullableAsSpecified(!TypeChecks.isError(expanded) ? SimpleTypes.replace(expanded, null, mergeArguments(expanded, attributes), 1) : expanded, nullable || expanded.isMarkedNullable());
        // With keepAbbreviatedType the result also records the alias as written: a simple type
        // built from the alias's constructor, its arguments, the use-site attributes and the
        // nullable flag.
        if (keepAbbreviatedType) {
            TypeConstructorInfo constructor = descriptor.getTypeConstructor();
            List<TypeArg> arguments = typeAliasExpansion.arguments;
            expandedType = Abbreviations.withAbbreviation(expandedType, TypeFactory.simpleType(TypeRefiners.Default.INSTANCE, attributes, constructor, arguments, nullable));
        }
        return expandedType;
    }

    /**
     * Returns the expansion of one type argument. A type variable bound in which.mapping is
     * substituted; any other type is returned unchanged or rebuilt with its arguments expanded,
     * nested aliases included. why is the parameter the argument stands for, used for star
     * projections and variance, and i is the current depth.
     */
    public final TypeArg expandTypeRecursive(TypeArg abbreviatedType, AliasExpansion which, TypeVariableDescriptor why, int i) {
        NamedDeclaration descriptor = which.descriptor;
        // Each nested argument or alias adds one to the depth, so going past 100 levels raises an
        // AssertionError that names the alias.
        if (i > 100) {
            String message = "Too deep recursion while expanding type alias " + descriptor.getName();
            throw new AssertionError(message);
        }
        if (abbreviatedType.isStarProjection()) {
            return TypeUtil.starProjection(why);
        }
        TypeExpr unsubstitutedType = abbreviatedType.getType();
        TypeConstructorInfo constructor = unsubstitutedType.getConstructor();
        ClassifierDeclaration declaration = constructor.getDeclaration();
        TypeArg replacement;
        // Only type variables are looked up in the mapping; for any other type, replacement stays
        // null and the structural branch below runs.
        if (declaration instanceof TypeVariableDescriptor) {
            replacement = which.mapping.get(declaration);
        } else {
            replacement = null;
        }
        if (replacement == null) {
            UnwrappedTypeExpr kotlinType = abbreviatedType.getType().unwrap();
            // Dynamic types, error types and types with nothing that ALIAS_FILTER matches are
            // returned unchanged at the end of this branch.
            if (!(kotlinType instanceof DynamicTypeExpr)) {
                SimpleTypeExpr simple = SimpleTypes.asSimpleType(kotlinType);
                if (!TypeChecks.isError(simple) && TypeUtil.contains(simple, TypeFilters.ALIAS_FILTER, null)) {
                    TypeConstructorInfo typeConstructor = simple.getConstructor();
                    ClassifierDeclaration typeDeclaration = typeConstructor.getDeclaration();
                    typeConstructor.getParameters().size();
                    simple.getArguments().size();
                    if (!(typeDeclaration instanceof TypeVariableDescriptor)) {
                        boolean isAlias = typeDeclaration instanceof AliasDescriptor;
                        int index = 0;
                        if (isAlias) {
                            AliasDescriptor alias = (AliasDescriptor) typeDeclaration;
                            // An alias already on the expansion chain yields a
                            // RECURSIVE_TYPE_ALIAS error type carrying its name, which stops the
                            // recursion.
                            if (which.isRecursion(alias)) {
                                String[] names = new String[1];
                                names[0] = alias.getName().identifier;
                                ErrorTypeExpr errorType = ErrorTypes.create(ErrorKind.RECURSIVE_TYPE_ALIAS, names);
                                return new TypeArgImpl(1, errorType);
                            }
                            Iterable arguments = simple.getArguments();
                            ArrayList expandedArguments = new ArrayList<>(CollectionUtils.sizeOrDefault(arguments, 10));
                            // Each use-site argument is first expanded against the outer
                            // expansion, paired with the constructor parameter at the same index.
                            for (Object argument : arguments) {
                                int next = index + 1;
                                // index can only turn negative by overflowing past
                                // Integer.MAX_VALUE arguments.
                                if (index < 0) {
                                    IndexUtils.throwIndexOverflow();
                                    throw null;
                                }
                                expandedArguments.add(expandTypeRecursive((TypeArg) argument, which, (TypeVariableDescriptor) typeConstructor.getParameters().get(index), i + 1));
                                index = next;
                            }
                            Iterable parameters = alias.getTypeConstructor().getParameters();
                            ArrayList originals = new ArrayList<>(CollectionUtils.sizeOrDefault(parameters, 10));
                            for (TypeVariableDescriptor typeParameter : (Iterable<TypeVariableDescriptor>) parameters) {
                                originals.add(typeParameter.getOriginal());
                            }
                            // Pairs the nested alias's parameters with the expanded arguments by
                            // position, stopping at the shorter list: parameters (A, B) and
                            // arguments (Int, String) map A to Int and B to String.
                            Map mapping = MapUtils.toMap(CollectionsKt.zip(originals, expandedArguments));
                            // The nested alias is expanded one level deeper without keeping its
                            // own abbreviation, then tagged with the written type, whose arguments
                            // are expanded against the outer expansion.
                            SimpleTypeExpr expandedAlias = Abbreviations.withAbbreviation(expandAbbreviated(new AliasExpansion(which, alias, expandedArguments, mapping), simple.getAttributes(), simple.isMarkedNullable(), i + 1, false), expandArguments(simple, which, i));
                            int projectionKind = abbreviatedType.getProjectionKind();
                            return new TypeArgImpl(projectionKind, expandedAlias);
                        }
                        // A non-alias class type just gets its arguments expanded, then its bounds
                        // checked.
                        SimpleTypeExpr substituted = expandArguments(simple, which, i);
                        TypeBounds.check(substituted);
                        for (Object argument : substituted.getArguments()) {
                            int next = index + 1;
                            if (index < 0) {
                                IndexUtils.throwIndexOverflow();
                                throw null;
                            }
                            TypeArg substitutedArgument = (TypeArg) argument;
                            if (!substitutedArgument.isStarProjection()) {
                                TypeExpr argumentType = substitutedArgument.getType();
                                if (!TypeUtil.contains(argumentType, ArgumentFilters.PARAMETER_FILTER, null)) {
                                    TypeArg originalArgument = (TypeArg) simple.getArguments().get(index);
                                    TypeVariableDescriptor typeParameter = (TypeVariableDescriptor) simple.getConstructor().getParameters().get(index);
                                }
                            }
                            index = next;
                        }
                        int projectionKind = abbreviatedType.getProjectionKind();
                        return new TypeArgImpl(projectionKind, substituted);
                    }
                }
            }
            return abbreviatedType;
        }
        // A bound argument that is a star projection becomes a star projection for why.
        if (replacement.isStarProjection()) {
            return TypeUtil.starProjection(why);
        }
        TypeExpr substitutedType = replacement.getType().unwrap();
        int projection = replacement.getProjectionKind();
        // Kind 0 is accepted on neither side: throw null raises a NullPointerException.
        if (projection == 0) {
            throw null;
        }
        int argumentProjection = abbreviatedType.getProjectionKind();
        if (argumentProjection == 0) {
            throw null;
        }
        // Projection kind 1 is the default kind; other differing kinds are conflicts.
        if (argumentProjection != projection && argumentProjection != 1) {
            // A bound kind of 1 with a use-site kind of 2 becomes 2; two different kinds other
            // than 1 keep the bound's kind.
            if (projection == 1) {
                projection = argumentProjection;
            } else {
                descriptor.getClass();
            }
        }
        int variance;
        // A missing parameter, or a getDepth value of 0, is treated as kind 1.
        if (why == null || (variance = why.getDepth()) == 0) {
            variance = 1;
        }
        if (variance != projection && variance != 1) {
            if (projection == 1) {
                projection = 1;
            } else {
                descriptor.getClass();
            }
        }
        checkDuplicates(unsubstitutedType.getAnnotations(), substitutedType.getAnnotations());
        UnwrappedTypeExpr result;
        // Dynamic replacements are rebuilt from their lower bound's built-ins with the use-site
        // attributes merged in. Other replacements become simple types, nullable if either side
        // is, and get merged attributes unless they are error types.
        if (substitutedType instanceof DynamicTypeExpr) {
            FlexibleTypeExpr flexible = (DynamicTypeExpr) substitutedType;
            TypeAttributeSet newArguments = mergeArguments(flexible, unsubstitutedType.getAttributes());
            BuiltInTypes builtIns = BuiltInsLookup.builtInsOf(flexible.lowerBound);
            result = new DynamicTypeExpr(builtIns, newArguments);
        } else {
            SimpleTypeExpr expandedType = TypeUtil.makeNullableAsSpecified(SimpleTypes.asSimpleType(substitutedType), unsubstitutedType.isMarkedNullable() || substitutedType.isMarkedNullable());
            TypeAttributeSet newArguments = unsubstitutedType.getAttributes();
            result = !TypeChecks.isError(expandedType) ? SimpleTypes.replace(expandedType, null, mergeArguments(expandedType, newArguments), 1) : expandedType;
        }
        return new TypeArgImpl(projection, result);
    }

    /**
     * Expands each argument of type one level deeper against the constructor parameter at its
     * index, then rebuilds type with the new arguments, replacing only the argument list.
     */
    public final SimpleTypeExpr expandArguments(SimpleTypeExpr type, AliasExpansion typeAliasExpansion, int i) {
        TypeConstructorInfo typeConstructor = type.getConstructor();
        Iterable arguments = type.getArguments();
        ArrayList destination = new ArrayList<>(CollectionUtils.sizeOrDefault(arguments, 10));
        int index = 0;
        for (Object item : arguments) {
            int next = index + 1;
            if (index < 0) {
                IndexUtils.throwIndexOverflow();
                throw null;
            }
            TypeArg argument = (TypeArg) item;
            TypeArg newArgument = expandTypeRecursive(argument, typeAliasExpansion, (TypeVariableDescriptor) typeConstructor.getParameters().get(index), i + 1);
            if (!newArgument.isStarProjection()) {
                // A non-star result stays nullable when the original argument was marked nullable,
                // so substituting String for T? still gives a nullable argument.
                newArgument = new TypeArgImpl(newArgument.getProjectionKind(), TypeUtil.makeNullableIfNeeded(newArgument.getType(), argument.getType().isMarkedNullable()));
            }
            destination.add(newArgument);
            index = next;
        }
        return SimpleTypes.replace(type, destination, null, 2);
    }
}
