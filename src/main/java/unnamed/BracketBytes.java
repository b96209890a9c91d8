/*
 * Encodes the bracket and comma delimiters once in a given charset so the byte arrays can be
 * reused.
 */
package unnamed;

import java.nio.charset.Charset;

public final class BracketBytes {
    public final byte[] closeBracket;
    public final byte[] comma;
    public final byte[] openBracket;

    public BracketBytes(Charset charset) {
        // A null charset throws a NullPointerException here.
        charset.getClass();
        this.openBracket = ByteEncoding.encodeToBytes("[", charset);
        this.closeBracket = ByteEncoding.encodeToBytes("]", charset);
        this.comma = ByteEncoding.encodeToBytes(",", charset);
    }
}
