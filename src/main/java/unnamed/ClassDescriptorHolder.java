/*
 * Builds one class descriptor when the class loads and publishes it through CLASS_DESCRIPTOR. The
 * descriptor is abstract and public and has a single type parameter named T. The static block
 * creates the type constructor and the descriptor first, then attaches the type parameter list,
 * and last builds the descriptor's constructor from that list, so the constructor sees the
 * finished parameters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class ClassDescriptorHolder {
    public static final ClassDescriptor CLASS_DESCRIPTOR;

    static {
        Annotations annotations = Annotations.EMPTY;
        SourceElement source = Annotations.NO_SOURCE;
        ClassId rootClass = BuiltinNames.ROOT;
        ClassTypeConstructor constructor2 = new ClassTypeConstructor(source, rootClass);
        Name className = BuiltinNames.SAFE.toSafe();
        MemoizedFunctions storage = MemoizedFunctions.EMPTY;
        ClassDescriptor descriptor = new ClassDescriptor(constructor2, className, storage);
        descriptor.modality = Modality.ABSTRACT;
        Visibilities.Public visibility = Visibilities.PUBLIC;
        descriptor.visibility = visibility;
        // The type parameter is created against the descriptor itself, so the descriptor must
        // already exist at this point.
        List typeParameters = CollectionUtils.singletonList(TypeParameterUtils.createTypeParameter(descriptor, 2, Name.identifier("T"), 0, storage));

        // The parameter list may be assigned only once, and this branch keeps an existing list
        // from being overwritten.
        if (descriptor.typeParameters == null) {
            // Copies the singleton list into a mutable ArrayList, which is both stored on the
            // descriptor and passed to the constructor below.
            ArrayList parameters = descriptor.typeParameters = new ArrayList<>(typeParameters);
            ArrayList valueParameters = descriptor.valueParameters;
            StorageManager storageManager = descriptor.storageManager;
            descriptor.constructor = new ConstructorImpl(descriptor, parameters, valueParameters, storageManager);
            Set members = Collections.EMPTY_SET;
            for (MemberDescriptor member : (Set<MemberDescriptor>) members) {
                ((FunctionDescriptor) member).setHasStableParameterNames(descriptor.getDefaultType());
            }
            CLASS_DESCRIPTOR = descriptor;
        } else {
            ErrorThrower.throwWithMessage(descriptor.getName(), "Type parameters are already set for ");
            CLASS_DESCRIPTOR = null;
        }
    }
}
