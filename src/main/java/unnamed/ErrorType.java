/*
 * Kotlin type standing for a type that could not be resolved. It has empty parameter and supertype
 * lists and is never nullable. It uses the shared error class as its constructor and the error
 * scope as its member scope. Its text is fixed when it is built.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import kotlin.collections.EmptyList;

public final class ErrorType implements KotlinType {

    public final String[] arguments;
    public final String message;
    public final ErrorMessageFormat errorTypeFactory;

    public ErrorType(ErrorMessageFormat errorMessageFormat, String...varargs) {
        errorMessageFormat.getClass();

        this.errorTypeFactory = errorMessageFormat;
        this.arguments = varargs;

        // Fills the format's pattern with the arguments: pattern "Unresolved %s" with "Foo" gives
        // "Unresolved Foo", so the message becomes "[Error type: Unresolved Foo]". Fewer arguments
        // than format specifiers make String.format throw.
        final String formatted = String.format(errorMessageFormat.pattern, Arrays.copyOf(varargs, varargs.length));
        this.message = String.format("[Error type: %s]", Arrays.copyOf(new Object[]{formatted}, 1));
    }

    @Override
    public final List<TypeVariableDescriptor> getParameters() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final Session getConstructor() {
        ErrorUtils.INSTANCE.getClass();
        ErrorClassDescriptor errorClassDescriptor = ErrorUtils.errorClass;
        return errorClassDescriptor;
    }

    @Override
    public final Collection<KotlinTypeRef> getSupertypes() {
        return (Collection)EmptyList.INSTANCE;
    }

    @Override
    public final boolean isMarkedNullable() {
        return false;
    }

    @Override
    public final MemberScope getMemberScope() {
        ErrorScopeKind errorScopeKind = ErrorScopeKind.INSTANCE;
        return ErrorScopeKind.INSTANCE;
    }

    @Override
    public final String toString() {
        return this.message;
    }
}
