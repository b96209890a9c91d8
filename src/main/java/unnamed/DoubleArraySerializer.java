/*
 * Serializes double[] values through the ArraySerializer base: writing encodes each element with
 * its index, and reading fills a growable DoubleBuffer. toBuilder wraps an array into a buffer
 * whose size is its length, readElement appends one decoded double per call, and empty supplies
 * the zero-length array.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public final class DoubleArraySerializer extends ArraySerializer {
    public static final DoubleArraySerializer INSTANCE = new DoubleArraySerializer(PrimitiveSerializers.DOUBLE);

    public DoubleArraySerializer(Serializer primitiveSerializer) {
        super(primitiveSerializer);
    }

    @Override
    public final int collectionSize(Object obj) {
        // getClass() here only forces a NullPointerException on a null argument.
        double[] dArr = (double[]) obj;
        dArr.getClass();
        return dArr.length;
    }

    @Override
    public final void readElement(ValueReader valueReader, int i, Object obj) {
        DoubleBuffer doubleBuffer = (DoubleBuffer) obj;
        doubleBuffer.getClass();
        double readDoubleElement = valueReader.readDoubleElement(descriptor, i);
        Buffer2.checkWritable(doubleBuffer);
        double[] dArr = doubleBuffer.data;
        int size = doubleBuffer.size;
        // Writes at slot size and then advances it; for example, size 3 stores into data[3] and
        // leaves size 4.
        doubleBuffer.size = size + 1;
        dArr[size] = readDoubleElement;
    }

    @Override
    public final Object toBuilder(Object obj) {
        double[] dArr = (double[]) obj;
        dArr.getClass();
        DoubleBuffer doubleBuffer = new DoubleBuffer();
        doubleBuffer.data = dArr;
        doubleBuffer.size = dArr.length;
        doubleBuffer.ensureCapacity(10);
        return doubleBuffer;
    }

    @Override
    public final Object empty() {
        return new double[0];
    }

    @Override
    public final void writeContent(Encoder encoder, Object obj, int i) {
        double[] dArr = (double[]) obj;
        encoder.getClass();
        dArr.getClass();
        // Only the first i elements are written, each announced by its element index before its
        // value.
        for (int i2 = 0; i2 < i; i2++) {
            double d = dArr[i2];
            SerialDescriptor serialDescriptor = descriptor;
            serialDescriptor.getClass();
            encoder.encodeElement(serialDescriptor, i2);
            encoder.encodeDouble(d);
        }
    }
}
