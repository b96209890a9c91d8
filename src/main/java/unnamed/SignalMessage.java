/*
 * Lite protocol-buffer style message with two optional fields, source and timestamp, whose
 * presence is tracked in bitField0. A shared default instance is created and registered when the
 * class loads, and builders start from it. dynamicMethod answers the runtime's requests for
 * schema, new instances and builders.
 */
package unnamed;

public final class SignalMessage extends LiteMessageBase implements MessageLike {
    private static final SignalMessage DEFAULT_INSTANCE;
    private int bitField0;
    private SignalSource source_;
    private long timestamp_;

    static {
        SignalMessage signalMessage = new SignalMessage();
        DEFAULT_INSTANCE = signalMessage;
        LiteMessageBase.registerDefaultInstance(SignalMessage.class, signalMessage);
    }

    public static SignalMessageBuilder newBuilder() {
        return (SignalMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setSource(SignalMessage signalMessage, SignalSource source) {
        signalMessage.source_ = source;
        // Bit 0 marks source as set; if setTimestamp runs too, bitField0 becomes 3.
        signalMessage.bitField0 |= 1;
    }

    public static void setTimestamp(SignalMessage signalMessage, long j) {
        signalMessage.bitField0 |= 2;
        signalMessage.timestamp_ = j;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object dynamicMethod(int i) {
        // Mapping after subtracting 1: 0 returns byte 1, 2 schema info, 3 a new message, 4 a
        // builder and 5 the default instance; e.g. i = 5 gives i2 = 4 and a builder.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        throw null;
                    }
                    return new SignalMessageBuilder(DEFAULT_INSTANCE);
                }
                return new SignalMessage();
            }
            Object[] objArr = {"", "", ""};
            SignalMessage signalMessage = DEFAULT_INSTANCE;
            return new MessageSchemaInfo(signalMessage, "", objArr);
        }
        return (byte) 1;
    }
}
