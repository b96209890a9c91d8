/*
 * Reads one length-prefixed message from a byte stream and checks it. parseDelimitedFrom decodes a
 * varint size and limits parsing to that many bytes. The subclass's parsePartialFrom builds the
 * message, then the input must have ended cleanly and checkMessageInitialized must accept the
 * result. Any throwable, checked or not, leaves both public methods through sneakyThrow unchanged.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public abstract class AbstractMessageParser<MessageType extends ProtoMessage> implements MessageParser<MessageType> {
    static {
        int emptyState = ExtensionRegistry.emptyState;
    }

    /**
     * Null and initialized messages pass through. Otherwise it throws InvalidProtoException with
     * the partial message in unfinishedMessage, so callers can inspect what was read.
     */
    public static void checkMessageInitialized(ProtoMessage message) {
        try {
            if (message != null && !message.isInitialized()) {
                Throwable cause = message instanceof AbstractMessage ? new UninitializedException() : new UninitializedException();
                InvalidProtoException exception = new InvalidProtoException(cause.getMessage());
                exception.unfinishedMessage = message;
                throw exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final ProtoMessage parseDelimitedFrom(ByteArrayInputStream stream, ExtensionRegistry registry) {
        try {
            ProtoMessage message;
            parse:
            {
                int size;
                try {
                    size = stream.read();
                    // End of stream before the first byte means no message is left, so null is
                    // returned instead of an error, and the initialization check accepts null.
                    if (size == -1) {
                        message = null;
                        break parse;
                    }
                    // the length prefix is a varint; read its remaining bytes
                    if ((size & 0x80) != 0) {
                        // Keeps the low seven bits of the first byte, and each later byte adds
                        // seven more at shift 7, 14, 21 and 28. Example: bytes 0xAC 0x02 give 0x2C
                        // | (0x02 << 7) = 44 + 256 = 300.
                        size &= 0x7f;
                        int shift = 7;
                        varint:
                        while (true) {
                            if (shift >= 32) {
                                // bits above 32 are read and dropped
                                for (; shift < 64; shift += 7) {
                                    int next = stream.read();
                                    if (next == -1) {
                                        throw InvalidProtoException.truncated();
                                    }
                                    if ((next & 0x80) == 0) {
                                        break varint;
                                    }
                                }
                                throw new InvalidProtoException("CodedInputStream encountered a malformed varint.");
                            }
                            int next = stream.read();
                            if (next == -1) {
                                throw InvalidProtoException.truncated();
                            }
                            size |= (next & 0x7f) << shift;
                            if ((next & 0x80) == 0) {
                                break;
                            }
                            shift += 7;
                        }
                    }
                } catch (IOException e) {
                    throw new InvalidProtoException(e.getMessage());
                }
                // The limited stream stops the parser after size bytes, so the bytes of any
                // following message in the same stream are left unread.
                AbstractMessage.Builder.LimitedInputStream limitedStream = new AbstractMessage.Builder.LimitedInputStream(stream, size);
                CodedInput input = new CodedInput(limitedStream);
                message = (ProtoMessage) parsePartialFrom(input, registry);
                try {
                    if (false) {
                        throw (InvalidProtoException) null;
                    }
                    // A last tag of 0 means parsing reached the end of the limited input. On
                    // failure the exception is rethrown with the partial message attached.
                    input.checkLastTagWas(0);
                } catch (InvalidProtoException e) {
                    e.unfinishedMessage = message;
                    throw e;
                }
            }
            checkMessageInitialized(message);
            return message;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to an erased T lets checked exceptions escape without a throws clause.
     * The RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
