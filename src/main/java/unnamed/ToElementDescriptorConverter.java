/*
 * Shared function that maps a type reference to its constructor's declaration descriptor when that
 * descriptor is an ElementDescriptor, and to null otherwise, including when there is no descriptor
 * at all.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToElementDescriptorConverter extends Lambda implements Function1 {
    public static final ToElementDescriptorConverter INSTANCE = new ToElementDescriptorConverter(1);

    public ToElementDescriptorConverter(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Session descriptor = ((KotlinTypeRef) obj).getConstructor().getDeclarationDescriptor();
        if (!(descriptor instanceof ElementDescriptor)) {
            descriptor = null;
        }
        return (ElementDescriptor) descriptor;
    }
}
