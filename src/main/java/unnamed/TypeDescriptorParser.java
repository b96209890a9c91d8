/*
 * Converts between JVM type descriptor strings and TypeDescriptor trees. parse reads the first
 * character and recurses on each array prefix, and toDescriptor rebuilds the string from the tree.
 * For example, "[Ljava/lang/String;" parses to an ArrayType around ObjectType "java/lang/String".
 */
package unnamed;

public final class TypeDescriptorParser {
    public static TypeDescriptor parse(String descriptor) {
        // An empty descriptor throws StringIndexOutOfBoundsException here.
        char first = descriptor.charAt(0);
        PrimitiveKind[] kinds = PrimitiveKind.values();
        PrimitiveKind primitiveType = null;
        // The first kind in enum order whose descriptor starts with this character wins.
        for (PrimitiveKind kind : kinds) {
            if (kind.descriptor.charAt(0) == first) {
                primitiveType = kind;
                break;
            }
        }
        if (primitiveType != null) {
            return new TypeDescriptor.PrimitiveType(primitiveType);
        } else if (first == 'V') {
            return new TypeDescriptor.PrimitiveType(null);
        } else if (first == '[') {
            String substring = descriptor.substring(1);
            return new TypeDescriptor.ArrayType(parse(substring));
        } else {
            if (first == 'L') {
                StringUtils2.requireChar(descriptor, ';');
            }
            // Drops the first and last characters, so "Ljava/lang/String;" gives
            // "java/lang/String". Any other leading character is handled the same way, but without
            // the ';' check.
            String name = descriptor.substring(1, descriptor.length() - 1);
            return new TypeDescriptor.ObjectType(name);
        }
    }

    public static String toDescriptor(TypeDescriptor desc) {
        boolean z = desc instanceof TypeDescriptor.ArrayType;
        String str = "V";
        if (z) {
            // Each array level adds one '[' in front of its element's descriptor.
            return "[".concat(TypeDescriptorParser.toDescriptor(((TypeDescriptor.ArrayType) desc).element));
        }
        if (desc instanceof TypeDescriptor.PrimitiveType) {
            PrimitiveKind kind = ((TypeDescriptor.PrimitiveType) desc).kind;
            if (kind != null) {
                str = kind.descriptor;
            }
            return str;
        } else if (desc instanceof TypeDescriptor.ObjectType) {
            return StringBuilderFormat.append(new StringBuilder("L"), ((TypeDescriptor.ObjectType) desc).name, ';');
        } else {
            // Reached for any other subtype; if fail returns, null is returned.
            IllegalStateHelper.fail();
            return null;
        }
    }
}
