/*
 * A serializer for LinkedHashMap, built from a key serializer and a value serializer. It supplies
 * the hooks the base collection serializer calls: a fresh LinkedHashMap as builder, iteration over
 * entries and entry count for encoding, and the builder itself as the finished result.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LinkedHashMapSerializer<K, V> extends LinkedHashSetSerializer {
    public final SerialDescriptorImpl descriptor;

    public LinkedHashMapSerializer(Serializer serializer, Serializer serializer2) {
        super(serializer, serializer2);
        serializer.getClass();
        serializer2.getClass();
        final SerialDescriptor keyDesc = serializer.getDescriptor();
        final SerialDescriptor valueDesc = serializer2.getDescriptor();
        keyDesc.getClass();
        valueDesc.getClass();
        // The descriptor carries the LinkedHashMap serial name together with the key and value
        // descriptors.
        this.descriptor = new SerialDescriptorImpl("kotlin.collections.LinkedHashMap", keyDesc, valueDesc);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Object emptyBuilder() {
        return new LinkedHashMap<>();
    }

    @Override
    public final int getBuilderSize(Object obj) {
        AbstractMap map = (LinkedHashMap) obj;
        map.getClass();
        // Reports twice the entry count, e.g. 3 entries give 6, whereas collectionSize returns the
        // plain count.
        return map.size() * 2;
    }

    @Override
    public final Iterator collectionIterator(Object obj) {
        Map map = (Map) obj;
        map.getClass();
        // Iterates Map.Entry objects, so each step yields a key together with its value.
        return map.entrySet().iterator();
    }

    @Override
    public final int collectionSize(Object obj) {
        Map map = (Map) obj;
        map.getClass();
        return map.size();
    }

    @Override
    public final Object toBuilder(Object obj) {
        throw null;
    }

    @Override
    public final Object toResult(Object obj) {
        LinkedHashMap linkedHashMap = (LinkedHashMap) obj;
        linkedHashMap.getClass();
        // The builder already is the finished map, so it is returned as it is.
        return linkedHashMap;
    }
}
