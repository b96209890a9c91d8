/*
 * Wraps a BinaryClass as a ContainerSource, shown to users as its quoted fully qualified class
 * name and in toString as this class's simple name plus the wrapped source.
 */
package unnamed;

public final class ClassNameDescriptor implements ContainerSource {
    public final BinaryClass source;

    public ClassNameDescriptor(BinaryClass sourceName, ClassIncompatibility classId) {
        source = sourceName;
    }

    @Override
    public final String getPresentableString() {
        return "Class '" + source.getClassId().asSingleFqName().asString() + "'";
    }

    @Override // java.lang.Object
    public final String toString() {
        return ClassNameDescriptor.class.getSimpleName() + ": " + source;
    }
}
