/*
 * Reads extension values from an extendable message and returns null, not a default, when a value
 * is absent. getExtension checks hasExtension first. getRepeatedExtension verifies the extension,
 * reads the raw list from the message's FieldSet and returns a converted element only when the
 * index is below the list size.
 */
package unnamed;

import java.util.List;

/**
 * 消息扩展读取工具
 */
public final class ExtensionUtils {
    public static final <M extends ProtoMessage.ExtendableMessage<M>, T> T getExtension(
            ProtoMessage.ExtendableMessage<M> extendableMessage,
            ProtoMessage.Extension<M, T> extension
    ) {
        return extendableMessage.hasExtension(extension)
                ? extendableMessage.getExtension(extension)
                : null;
    }

    public static final <M extends ProtoMessage.ExtendableMessage<M>, T> T getRepeatedExtension(
            ProtoMessage.ExtendableMessage<M> extendableMessage,
            ProtoMessage.Extension<M, List<T>> extension,
            int index
    ) {
        // The extension is verified against the message before the field set is read.
        extendableMessage.verifyExtension(extension);
        FieldSet<ProtoMessage.ExtensionDescriptor> extensions = extendableMessage.extensions;
        ProtoMessage.ExtensionDescriptor descriptor = extension.descriptor;
        // A non-repeated descriptor skips the read and reaches IllegalArguments.fail below.
        if (descriptor.isRepeated) {
            Object value = extensions.getField(descriptor);
            // 仅当下标小于重复字段的元素数量时读取
            if (index < (value == null ? 0 : ((List) value).size())) {
                extendableMessage.verifyExtension(extension);
                if (descriptor.isRepeated) {
                    Object repeated = extensions.getField(descriptor);
                    if (repeated != null) {
                        // The raw stored element goes through convertElement before the unchecked
                        // cast to T.
                        return (T) extension.convertElement(((List) repeated).get(index));
                    }
                    NullChecks.fail();
                    return null;
                }
                IllegalArguments.fail("getRepeatedField() can only be called on repeated fields.");
            }
            // An index past the end yields null; an absent field counts as size 0, and a 2-element
            // list with index 2 also returns null.
            return null;
        }
        IllegalArguments.fail("getRepeatedField() can only be called on repeated fields.");
        return null;
    }
}
