/*
 * Zero-argument lambda that builds the CANNOT_COMPUTE_ERASED_BOUND error type, with the type
 * parameter's string form as its only argument.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class ErasedBoundMessageProvider extends Lambda
    implements Supplier {
    public final UpperBoundEraser typeParameter;

    public ErasedBoundMessageProvider(UpperBoundEraser typeParameter) {
        super(0);
        this.typeParameter = typeParameter;
    }

    @Override
    public final Object get() {
        String[] args = {typeParameter.toString()};
        return ErrorTypes.create(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, args);
    }
}
