/*
 * Presents a ChannelInputAdapter as a java.io.InputStream by delegating reads and available to it;
 * close also closes the adapter.
 */
package unnamed

import java.io.InputStream

class ReadChannelInputStream(private val channel: ChannelInputAdapter) : InputStream() {
    override fun available(): Int = channel.available()

    override fun close() {
        super.close()
        channel.close()
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int = channel.read(b, off, len)

    override fun read(): Int = channel.read()
}
