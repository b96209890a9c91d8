package unnamed;

public final class ToElementDescriptorConverter extends FunctionBase implements Function1 {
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
