/*
 * Static helpers that build error messages, check index ranges and derive hashes and text from
 * serial descriptors. checkRangeBounds throws only on bad bounds, while throwSubclassNotFound
 * always throws. computeStructureHash and describeDescriptor walk a descriptor's elements by
 * index. safeToString uses identityHexString to label a continuation even when its own toString
 * fails.
 */
package unnamed;

import java.util.Arrays;

public final class ExceptionHelpersKt {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Bounds are checked before order. With size 10, start 3 and end 12 gives
     * IndexOutOfBoundsException, while start 5 and end 2 gives IllegalArgumentException; start
     * equal to end passes.
     */
    public static final void checkRangeBounds(long size, long startIndex, long endIndex) {
        if (startIndex < 0 || endIndex > size) {
            StringBuilder startWith = StringBuilders.wrap(startIndex, "startIndex (", ") and endIndex (");
            startWith.append(endIndex);
            startWith.append(") are not within the range [0..size(");
            startWith.append(size);
            startWith.append("))");
            throw new IndexOutOfBoundsException(startWith.toString());
        }
        if (startIndex <= endIndex) {
            return;
        }
        StringBuilder startWith2 = StringBuilders.wrap(startIndex, "startIndex (", ") > endIndex (");
        startWith2.append(endIndex);
        startWith2.append(')');
        throw new IllegalArgumentException(startWith2.toString());
    }

    public static final String identityHexString(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public static final int computeStructureHash(Descriptor descriptor, Descriptor[] descriptorArr) {
        // Calling getClass on descriptorArr makes a null array fail here with NullPointerException
        // before any hashing.
        descriptorArr.getClass();
        int hash = descriptor.getSerialName().hashCode() * 31 + Arrays.hashCode(descriptorArr);
        // Combined hash of the element serial names
        int remaining = descriptor.elementsCount();
        int namesHash = 1;
        while (remaining > 0) {
            int count = descriptor.elementsCount();
            // count - remaining runs upward: with 3 elements, remaining 3, 2, 1 reads indices 0,
            // 1, 2; null names add 0.
            Descriptor element = descriptor.getElementDescriptor(count - remaining);
            remaining--;
            String serialName = element.getSerialName();
            namesHash = namesHash * 31 + (serialName != null ? serialName.hashCode() : 0);
        }
        // Combined hash of the element kinds
        int remainingKinds = descriptor.elementsCount();
        int kindsHash = 1;
        while (remainingKinds > 0) {
            int count = descriptor.elementsCount();
            DescriptorKind kind = descriptor.getElementDescriptor(count - remainingKinds).getKind();
            remainingKinds--;
            kindsHash = kindsHash * 31 + (kind != null ? kind.hashCode() : 0);
        }
        // Folds the three partial hashes with factor 31, so reordering elements changes the
        // result.
        return (hash * 31 + namesHash) * 31 + kindsHash;
    }

    public static final void throwSubclassNotFound(TypeKey typeKey, String str) {
        typeKey.getClass();
        String str2 = "in the polymorphic scope of '" + typeKey.getSerialName() + "'";
        String message;
        // A null subclass name means the discriminator was absent, so the shorter message is used;
        // either branch ends in ArgumentException.
        if (str == null) {
            message = StringFormat.format('.', "Class discriminator was missing and no default serializers were registered ", str2);
        } else {
            StringBuilder builder = MessageBuilder.start("Serializer for subclass '", str, "' is not found ", str2, ".\nCheck if class with serial name '");
            MessageAppender.appendAll(builder, str, "' exists and serializer is registered in a corresponding SerializersModule.\nTo be registered automatically, class '", str, "' has to be '@Serializable', and the base class '");
            message = builder.append(typeKey.getSerialName()).append("' has to be sealed and '@Serializable'.").toString();
        }
        throw new ArgumentException(message);
    }

    public static final String safeToString(CoroutineContinuation continuation) {
        if (continuation instanceof ContinuationBase) {
            return continuation.toString();
        }
        Object result;
        // The concatenation calls the continuation's own toString, which may throw; the catch
        // records that failure so the fallback below avoids calling it again.
        try {
            result = continuation + "@" + identityHexString(continuation);
        } catch (Throwable th) {
            result = new Outcome.Failure(th);
        }
        if (Outcome.exceptionOrNull(result) == null) {
            return (String) result;
        }
        return continuation.getClass().getName() + "@" + identityHexString(continuation);
    }

    public static final String describeDescriptor(Descriptor descriptor) {
        // Produces text shaped like name(a, b): one entry per index that RangeUtils.range yields,
        // each rendered by ElementFormatter.
        return CollectionFormatting.joinToString(RangeUtils.range(0, descriptor.elementsCount()), ", ", descriptor.getSerialName() + "(", ")", new ElementFormatter(1, descriptor), 24);
    }
}
