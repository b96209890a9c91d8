/*
 * Builds a MemberSignature for a property message from its property-signature extension. Flags
 * decide whether it comes from a signature search or from the recorded setter.
 */
package unnamed;

public final class FormatResolver {

    public static final MemberSignature resolve(MessageType message, StringTable nameResolver, TypeTable typeTable, boolean useCodeAttributeForLocalVariables, boolean useripBrowsing, boolean resolveOverridden) {
        MemberSignature memberSignature;
        ExtensionType propertySignature = ProtoHolder.propertySignature;
        ProtoHolder.PropertyInfo jvmPropertySignature = (ProtoHolder.PropertyInfo) ExtensionUtils.getExtension(message, propertySignature);
        // Without the extension nothing can be resolved, whatever the flags are.
        if (jvmPropertySignature == null) {
            return null;
        }
        if (useCodeAttributeForLocalVariables) {
            SignatureRegistry unused = SignatureSupport.INSTANCE;
            MethodSignatureSource.Result entityType = SignatureSupport.findSignature(message, nameResolver, typeTable, resolveOverridden);
            if (entityType != null) {
                memberSignature = ((MemberSignature.Factory) null).fromJvmSignature(entityType);
            } else {
                memberSignature = null;
            }
            return memberSignature;
        } else if (!useripBrowsing || (jvmPropertySignature.bitField & 2) != 2) {
            return null;
        } else {
            ProtoHolder.JvmSignature setter = jvmPropertySignature.setter;
            // The signature string is the setter's name followed by its descriptor, both read from
            // the string table.
            return new MemberSignature(nameResolver.getString(setter.name).concat(nameResolver.getString(setter.desc)));
        }
    }

    public static MemberSignature resolveWithFlags(MessageType proto, StringTable nameResolver, TypeTable typeTable, int whichAttrs) {
        // Each flag is on when its bit is clear. whichAttrs 8 turns off only the first flag, and
        // 24 turns off both, while resolveOverridden is always passed as true.
        return resolve(proto, nameResolver, typeTable, (whichAttrs & 8) == 0, (whichAttrs & 16) == 0, true);
    }
}
