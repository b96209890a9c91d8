/*
 * Constant holding a byte value that resolves its Kotlin type by looking up a class in the given
 * module and formats its value as a decimal int.
 */
package unnamed;

public final class UnsignedByteType extends IntegerTypeBase {

    @Override
    public final KotlinTypeRef getType(ModuleRef module) {
        ClassEntry entry = ClassLookup.find(module, ((BuiltinNames.Fields) null).ByteType);
        SimpleTypeRef kotlinTypeRef = entry != null ? entry.defaultType() : null;
        // A class that is not found and a class with no default type both yield an error type
        // naming UByte rather than null.
        if (kotlinTypeRef == null) {
            return ErrorTypes.create(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, new String[]{"UByte"});
        } else {
            return kotlinTypeRef;
        }
    }

    @Override
    public final String toString() {
        return ((Number) this.value).intValue() + "";
    }

    public UnsignedByteType(byte value) {
        super(value);
    }
}
