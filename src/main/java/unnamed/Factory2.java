/*
 * Declares a factory that turns TypeParameterBounds into a TypeVariableDescriptor; the shared
 * EmptyFactory.EMPTY null-checks its argument and always returns null.
 */
package unnamed;

public interface Factory2 {
    public final class EmptyFactory implements Factory2 {
        public static final Factory2.EmptyFactory EMPTY = new Factory2.EmptyFactory();

        @Override
        public final TypeVariableDescriptor create(TypeParameterBounds typeParameterBounds) {
            typeParameterBounds.getClass();
            return null;
        }
    }

    TypeVariableDescriptor create(TypeParameterBounds token);
}
