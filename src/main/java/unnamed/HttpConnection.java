/*
 * Client side of an HTTP exchange over one socket. bind installs the socket and marks the
 * connection open. The send and receive methods, flush and isDataAvailable first call ensureOpen,
 * which attaches the socket's streams to inBuffer and outBuffer on first use, wrapped for wire
 * logging when the "Wire" tag logs at debug level. A request is written into outBuffer by
 * sendRequestHeader and then sendRequestEntity; a response is read from inBuffer by
 * receiveResponseHeader and then receiveResponseEntity. close flushes and half-closes before
 * closing, while shutdown closes at once and makes any later bind fail.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

public final class HttpConnection implements ManagedConnection, ClientConnection, Connection, MessageConnection, InetConnection {
    /**
     * Set by bind and cleared by close and shutdown; ensureOpen throws while it is false, and
     * close returns early, so a second close does nothing.
     */
    public volatile boolean open;
    public volatile Socket socket;
    /**
     * Set only by shutdown and never reset, so once it is set every later bind closes the socket
     * it is given and throws.
     */
    public volatile boolean shutdownRequested;
    public final ByteLineReader inBuffer;
    public final ByteLineWriter outBuffer;
    public final ConnectionMetrics metrics;
    public final LengthStrategy incomingStrategy;
    public final LengthStrategy outgoingStrategy;
    public final RequestHeadWriter requestWriter;
    public final ResponseParser responseParser;
    /**
     * A ConcurrentHashMap rejects null keys and values, so setAttribute with a null object or id
     * throws NullPointerException.
     */
    public final ConcurrentHashMap attributes;
    public final WireLog wire;

    public HttpConnection(final String id,
                          final CharsetDecoder charDecoder,
                          final CharsetEncoder charEncoder,
                          final ConnectionConfig config,
                          final RequestFactory requestFactory) {
        super();
        this.inBuffer = new ByteLineReader(new TransportMetrics(), MessageLimits.DEFAULT, charDecoder);
        this.outBuffer = new ByteLineWriter(new TransportMetrics(), charEncoder);
        this.metrics = new ConnectionMetrics(0);
        this.incomingStrategy = ResponseLengthStrategy.INSTANCE;
        this.outgoingStrategy = TransferLengthResolver.INSTANCE;
        this.requestWriter = new RequestHeadWriter(this.outBuffer);
        // When no factory is passed, the default parser factory builds the response parser over
        // inBuffer.
        this.responseParser = (requestFactory == null ? DefaultParserFactory.INSTANCE : requestFactory).createRequest(this.inBuffer);
        this.attributes = new ConcurrentHashMap();
        this.wire = new WireLog();
    }

    @Override
    public void setSocketTimeout(final int timeout) {
        // Before bind there is no socket and the timeout is silently dropped; a SocketException
        // from the socket is swallowed as well.
        if (this.socket != null) {
            try {
                this.socket.setSoTimeout(timeout);
            } catch (final SocketException ignore) {
                // ignored
            }
        }
    }

    @Override
    public Object getAttribute(final String id) {
        return this.attributes.get(id);
    }

    @Override
    public void sendRequestHeader(final RequestMessage request) throws IOException {
        ensureOpen();
        final RequestHeadWriter writer = this.requestWriter;
        writer.getClass();
        final LineFormatter formatter = writer.lineFormatter;
        final CharLineBuffer lineBuffer = writer.lineBuffer;
        final RequestLine requestLine = request.getRequestLine();
        formatter.getClass();
        LineFormatter.formatRequestLine(lineBuffer, requestLine);
        final ByteLineWriter output = writer.outputBuffer;
        output.writeLine(lineBuffer);
        final BaseMessage message = (BaseMessage) request;
        final HeaderGroup headerGroup = (HeaderGroup) message.headers;
        final HeaderIterator iterator = new HeaderIterator(null, headerGroup.headerList);
        while (iterator.hasNext()) {
            final Header header = iterator.nextHeader();
            Checks.notNull(header, "Header");
            CharLineBuffer line;
            // A FormattedHeader already holds its full line, so its own buffer is written as is.
            if (header instanceof FormattedHeader) {
                line = ((FormattedHeader) header).getBuffer();
            } else {
                if (lineBuffer != null) {
                    // Resetting the length reuses the buffer; the request line was already written
                    // out, so overwriting it here is harmless.
                    lineBuffer.length = 0;
                    line = lineBuffer;
                } else {
                    line = new CharLineBuffer(64);
                }
                final String name = header.getName();
                final String value = header.getValue();
                int capacity = name.length() + 2;
                if (value != null) {
                    capacity += value.length();
                }
                line.ensureCapacity(capacity);
                line.append(name);
                line.append(": ");
                if (value != null) {
                    line.append(value);
                }
            }
            output.writeLine(line);
        }
        // The empty line marks the end of the header block.
        lineBuffer.length = 0;
        output.writeLine(lineBuffer);
        if (Log.isLoggable("Headers", 3)) {
            request.getRequestLine().toString();
            for (final Header header : ((HeaderGroup) message.headers).getAllHeaders()) {
                header.toString();
            }
        }
        this.metrics.getClass();
    }

    @Override
    public void close() throws IOException {
        Log.isLoggable("HttpClient", 3);
        // Reading the flag before clearing it makes close idempotent.
        if (!this.open) {
            return;
        }
        this.open = false;
        final Socket sock = this.socket;
        try {
            // Dropping the read window discards any response bytes still buffered.
            this.inBuffer.position = 0;
            this.inBuffer.limit = 0;
            // Flushing before shutdownOutput lets pending request bytes reach the peer first.
            this.outBuffer.flush();
            try {
                // SSLSocket throws UnsupportedOperationException from shutdownInput and
                // shutdownOutput, so that case and IOExceptions are ignored and the socket is
                // still closed.
                try {
                    sock.shutdownOutput();
                } catch (final IOException ignore) {
                }
                try {
                    sock.shutdownInput();
                } catch (final IOException ignore) {
                }
            } catch (final UnsupportedOperationException ignore) {
            }
        } finally {
            // Runs even when flush throws, so the socket is always closed.
            sock.close();
        }
    }

    @Override
    public void setAttribute(final Object obj, final String id) {
        this.attributes.put(id, obj);
    }

    @Override
    public boolean isDataAvailable(final int timeout) throws IOException {
        ensureOpen();
        try {
            final ByteLineReader input = this.inBuffer;
            // Bytes already buffered count as available without touching the socket.
            if (input.hasBuffered()) {
                return true;
            }
            // A read timeout means no data, so false is returned; any other IOException
            // propagates.
            fillInputBuffer(timeout);
            return input.hasBuffered();
        } catch (final SocketTimeoutException ex) {
            return false;
        }
    }

    @Override
    public Socket getSocket() {
        return this.socket;
    }

    @Override
    public void flush() throws IOException {
        ensureOpen();
        this.outBuffer.flush();
    }

    @Override
    public int getRemotePort() {
        // Returns -1 before bind.
        return (this.socket != null) ? this.socket.getPort() : -1;
    }

    @Override
    public ConfigStore receiveResponseHeader() throws HttpException, IOException {
        ensureOpen();
        final ResponseParser parser = this.responseParser;
        final ArrayList headerLines = parser.headerLines;
        final ByteLineReader input = parser.inputBuffer;
        // State 0 means no status line has been parsed yet. State 1 means one was parsed but the
        // headers were not, for example after an exception in parseHeaders, so parsing resumes at
        // the headers. Any other state is rejected.
        final int state = parser.state;
        if (state != 0) {
            if (state != 1) {
                Failures.throwIllegalState("Inconsistent parser state");
                return null;
            }
        } else {
            try {
                parser.message = parser.parseHead(input);
            } catch (final MessageParseException ex) {
                throw new HttpException(ex.getMessage(), ex);
            }
            // Set only after parseHead succeeds, so a failed status line leaves the parser in
            // state 0.
            parser.state = 1;
        }
        parser.lineParser.getClass();
        final Header[] headers = ResponseParser.parseHeaders(input, parser.constraints, headerLines);
        parser.message.setHeaders(headers);
        final ParsedMessage message = parser.message;
        // Clearing the message and header lines and returning to state 0 readies the parser for
        // the next response.
        parser.message = null;
        headerLines.clear();
        parser.state = 0;
        final ConfigStore response = (ConfigStore) message;
        if (response != null && Log.isLoggable("Headers", 3)) {
            response.getChannel().toString();
            for (final Header header : response.getAllEntries()) {
                header.toString();
            }
        }
        if (response.getChannel().statusCode >= 200) {
            this.metrics.getClass();
        }
        return response;
    }

    @Override
    public void receiveResponseEntity(final ConfigStore response) throws HttpException, IOException {
        Checks.notNull(response, "HTTP response");
        ensureOpen();
        final StreamEntity entity = new StreamEntity();
        entity.length = -1L;
        // The strategy returns -2 for a chunked body and -1 for a body read until the stream ends;
        // any other value is the exact byte count. Example: 512 gives a LengthLimitedInputStream
        // over 512 bytes and an entity length of 512.
        final long len = this.incomingStrategy.determineLength(response);
        InputStream instream;
        if (len == -2L) {
            instream = new ChunkedInputStream(this.inBuffer);
        } else if (len == -1L) {
            instream = new IdentityInputStream(this.inBuffer);
        } else {
            instream = new LengthLimitedInputStream(this.inBuffer, len);
        }
        if (len == -2L) {
            entity.chunked = true;
            entity.length = -1L;
            entity.content = instream;
        } else if (len == -1L) {
            entity.chunked = false;
            entity.length = -1L;
            entity.content = instream;
        } else {
            entity.chunked = false;
            entity.length = len;
            entity.content = instream;
        }
        // Content-Type and Content-Encoding are copied only when the response has them.
        final Header contentTypeHeader = response.getFirstHeader("Content-Type");
        if (contentTypeHeader != null) {
            entity.contentType = contentTypeHeader;
        }
        final Header contentEncodingHeader = response.getFirstHeader("Content-Encoding");
        if (contentEncodingHeader != null) {
            entity.contentEncoding = contentEncodingHeader;
        }
        // The body is not read here; the entity's stream reads lazily from the shared inBuffer.
        response.setState(entity);
    }


    @Override
    public boolean isOpen() {
        return this.open;
    }

    @Override
    public void bind(final Socket socket) throws IOException {
        // After shutdown, a new socket is closed and rejected rather than bound.
        if (this.shutdownRequested) {
            socket.close(); // allow this to throw...
            // ...but if it doesn't, explicitly throw one ourselves.
            throw new InterruptedIOException("Connection already shutdown");
        }
        Checks.notNull(socket, "Socket");

        this.socket = socket;
        this.open = true;
        // Clearing both streams makes ensureOpen attach the new socket's streams on next use.
        this.inBuffer.input = null;
        this.outBuffer.outputStream = null;
    }

    @Override
    public void sendRequestEntity(final EntityRequest request) throws IOException, HttpException {
        ensureOpen();
        final ContentSource entity = request.getEntity();
        // A request without an entity writes nothing.
        if (entity == null) {
            return;
        }

        // Uses the same -2, -1 and exact-length scheme as receiveResponseEntity, applied to the
        // outgoing request.
        final long len = this.outgoingStrategy.determineLength(request);
        final OutputStream outstream;
        if (len == -2L) {
            outstream = new ChunkedOutputStream(this.outBuffer);
        } else if (len == -1L) {
            outstream = new SessionOutputStream(this.outBuffer);
        } else {
            outstream = new LengthLimitedOutputStream(this.outBuffer, len);
        }
        entity.writeTo(outstream);
        // Closing the wrapper ends the body; the wrapper sits on outBuffer.
        outstream.close();

    }

    @Override
    public InetAddress getRemoteAddress() {
        return (this.socket != null) ? this.socket.getInetAddress() : null;
    }

    @Override
    public SSLSession getSSLSession() {
        final Socket sock = this.socket;
        // Plain sockets have no TLS session, so null is returned.
        if (sock instanceof SSLSocket) {
            return ((SSLSocket) sock).getSession();
        } else {
            return null;
        }
    }

    @Override
    public boolean isStale() {
        // A closed connection always counts as stale.
        if (!this.open) {
            return true;
        }
        try {
            // Probes with a 1 ms read. End of stream (-1) means the peer closed. A timeout means
            // the socket is idle but alive. Any other IOException counts as stale. Bytes that are
            // read stay in inBuffer.
            final int bytesRead = fillInputBuffer(1);
            return bytesRead < 0;
        } catch (final SocketTimeoutException ex) {
            return false;
        } catch (final IOException ex) {
            return true;
        }
    }

    public final void ensureOpen() throws IOException {
        // Throws an IllegalStateException when the connection is not open.
        if (!this.open) {
            Failures.throwIllegalState("Connection is not open");
            return;
        }
        final ByteLineReader input = this.inBuffer;
        if (input.input == null) {
            final InputStream in = this.socket.getInputStream();
            final WireLog inWire = this.wire;
            inWire.getClass();
            // The wire wrapper is chosen once per bound socket, so later changes to the log level
            // do not affect streams already attached.
            input.input = Log.isLoggable("Wire", 3) ? new WireInputStream(in, inWire) : in;
        }
        final ByteLineWriter output = this.outBuffer;
        if (output.outputStream == null) {
            final OutputStream out = this.socket.getOutputStream();
            final WireLog outWire = this.wire;
            outWire.getClass();
            output.outputStream = Log.isLoggable("Wire", 3) ? new WireOutputStream(out, outWire) : out;
        }
    }

    public final int fillInputBuffer(final int timeout) throws IOException {
        // The old SO_TIMEOUT is restored in finally, even when the read times out.
        final int oldtimeout = this.socket.getSoTimeout();
        try {
            this.socket.setSoTimeout(timeout);
            return this.inBuffer.fillBuffer();
        } finally {
            this.socket.setSoTimeout(oldtimeout);
        }
    }

    @Override
    public void shutdown() throws IOException {
        Log.isLoggable("HttpClient", 3);
        // Unlike close, nothing is flushed or half-closed; the flag is set before the socket is
        // closed.
        this.shutdownRequested = true;
        this.open = false;
        final Socket tmpsock = this.socket;
        if (tmpsock != null) {
            tmpsock.close();
        }
    }

    @Override
    public String toString() {
        // Formats as local<->remote, gives an empty string when either address is missing, and
        // gives "[Not bound]" before bind.
        if (this.socket != null) {
            final StringBuilder buffer = new StringBuilder();
            final SocketAddress remoteAddress = this.socket.getRemoteSocketAddress();
            final SocketAddress localAddress = this.socket.getLocalSocketAddress();
            if (remoteAddress != null && localAddress != null) {
                AddressFormat.appendAddress(buffer, localAddress);
                buffer.append("<->");
                AddressFormat.appendAddress(buffer, remoteAddress);
            }
            return buffer.toString();
        } else {
            return "[Not bound]";
        }
    }

}
