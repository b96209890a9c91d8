/*
 * Declares a byte source that is also a ReadableByteChannel and a Closeable2. It offers reads of
 * bytes, strings, numbers and lines, along with searching, selecting, peeking, skipping and access
 * to its Buffer. Only the contract is given here, so implementations decide the behaviour.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Closeable2, ReadableByteChannel {
    ByteString readByteString(long byteCount);

    String readString(Charset charset);

    boolean rangeEquals(long offset, ByteString bytes);

    String readUtf8LineStrict() throws EOFException;

    byte[] readByteArray();

    Buffer getBuffer();

    int select(Options options);

    long indexOf(ByteString bytes);

    String readUtf8LineStrict(long limit) throws EOFException;

    long indexOfElement(ByteString targetBytes);

    boolean exhausted();

    PeekSource peek();

    long readAll(Buffer sink);

    byte readByte();

    int readInt();

    short readShort();

    /**
     * request answers with a boolean, while require returns nothing and declares the checked
     * EOFException, which its callers must handle.
     */
    boolean request(long byteCount);

    void skip(long byteCount);

    void require(long byteCount) throws EOFException;

    long readHexadecimalUnsignedLong() throws EOFException;

    InputStream inputStream();
}
