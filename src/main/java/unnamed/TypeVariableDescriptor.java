/*
 * Describes a type variable: its position, bounds, variance and flags, plus copying and access to
 * its storage.
 */
package unnamed;

import java.util.List;

public interface TypeVariableDescriptor extends ClassifierInfo, TypeParameterTag {
    boolean isCapturedFromOuter();

    TypeVariableDescriptor copy();

    int getIndex();

    List<TypeInfo> getUpperBounds();

    TypeVariance getVariance();

    @Override
    TypeStorage getStorage();

    boolean isReified();

    int getDepth();
}
