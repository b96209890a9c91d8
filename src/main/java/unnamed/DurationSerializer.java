/*
 * Serializes a time-based unit as a structure with a single long element at index 0, its
 * nanosecond count. Decoding reads element indices until -1 and fails on any other index or when
 * that element never appears. The descriptor is built lazily, on first use, from
 * DurationDescriptorFactory.
 */
package unnamed;

public final class DurationSerializer implements ValueSerializer {
    public static final DurationSerializer INSTANCE;
    public static final EventLabel descriptor;

    @Override
    public final TypeDescriptor getDescriptor() {
        // The first call builds the descriptor through the lazy holder. Later calls reuse it.
        return (TypeDescriptor) descriptor.getValue();
    }

    @Override
    public final void serialize(StructureEncoder encoder, Object value) {
        TemporalUnits.TimeBasedUnit unit = (TemporalUnits.TimeBasedUnit) value;
        // Throws on a null value before any encoding starts.
        unit.getClass();
        TypeDescriptor serialDescriptor = getDescriptor();
        StructureEncoder structure = encoder.beginStructure(serialDescriptor);
        structure.encodeLongElement(INSTANCE.getDescriptor(), 0, unit.nanoseconds);
        structure.endStructure(serialDescriptor);
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        TypeDescriptor serialDescriptor = getDescriptor();
        ValueReader reader = decoder.beginStructure(serialDescriptor);
        long nanoseconds = 0L;
        int decodedFlag = 0;

        // If element 0 appears more than once, the last value read wins.
        while (true) {
            DurationSerializer serializer = INSTANCE;
            int index = reader.readElementIndex(serializer.getDescriptor());
            if (index == -1) {
                break;
            }

            if (index != 0) {
                // An index other than 0 is reported through unknownIndex. The throw after it ends
                // the method in any case.
                CacheConfig.unknownIndex(index);
                throw null;
            }

            nanoseconds = reader.readLongElement(serializer.getDescriptor(), 0);
            decodedFlag = 1;
        }
        reader.endStructure(serialDescriptor);
        if (decodedFlag == 0) {
            // Reached when the structure closed without element 0, for example an empty object.
            throw new MissingFieldError("nanoseconds", getDescriptor().getSerialName());
        }
        return new TemporalUnits.TimeBasedUnit(nanoseconds);
    }

    static {
        // INSTANCE is assigned before the descriptor holder is created. The holder builds nothing
        // until getDescriptor first runs.
        DurationSerializer serializer = new DurationSerializer();
        INSTANCE = serializer;
        DurationDescriptorFactory factory = new DurationDescriptorFactory();
        descriptor = DeviceUtils.createLazy(LazyThreadMode.PUBLICATION, factory);
    }
}
