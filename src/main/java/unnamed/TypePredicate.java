/*
 * A one-argument function whose behavior depends on kind. Kind 0 tests whether a type's
 * constructor is declared by a parameter descriptor or a type variable descriptor. Any other kind
 * returns true for every value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TypePredicate extends Lambda implements Function1 {
    /**
     * The shared instance is built through the arity constructor, so it has kind 0.
     */
    public static final TypePredicate INSTANCE = new TypePredicate(1);
    public final int kind;

    public TypePredicate(int arity) {
        super(arity);
        this.kind = 0;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                TypeReference type = (ErasedType) value;
                Session declaration = type.getConstructor().getDeclaration();
                // A constructor with no declaration yields false.
                return declaration != null && (declaration instanceof ParameterDescriptor || declaration instanceof TypeVariableDescriptor);
            default:
                return Boolean.TRUE;
        }
    }

    /**
     * The context is not stored. This constructor only selects kind 1, the always-true branch.
     */
    public TypePredicate(PredicateContext context) {
        super(1);
        this.kind = 1;
    }
}
