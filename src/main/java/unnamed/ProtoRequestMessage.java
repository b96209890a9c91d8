/*
 * Message type whose behavior is chosen through dynamicMethod. A numeric selector returns the byte
 * 1, schema info, a new instance, a builder or the shared default instance. The default instance
 * is created and registered with ProtoMessageBase when the class loads.
 */
package unnamed;

public final class ProtoRequestMessage extends ProtoMessageBase implements ProtoMessageView {
    private static final ProtoRequestMessage DEFAULT_INSTANCE;
    private int bitField;
    private ProtoList firstField;
    private ProtoList secondField;
    private int thirdField;

    static {
        ProtoRequestMessage protoRequestMessage = new ProtoRequestMessage();
        DEFAULT_INSTANCE = protoRequestMessage;
        ProtoMessageBase.registerDefault(ProtoRequestMessage.class, protoRequestMessage);
    }

    @Override 
    public final Object dynamicMethod(int i) {
        // The selector is shifted down by one. An argument of 6 becomes 5 and returns
        // DEFAULT_INSTANCE, an argument of 1 becomes 0 and returns the byte 1, and an argument of
        // 2 becomes 1 and reaches the throw.
        int method = i - 1;
        if (method != 0) {
            if (method != 2) {
                if (method != 3) {
                    if (method != 4) {
                        if (method == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        throw null;
                    }
                    return new ProtoRequestMessageBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoRequestMessage();
            }
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ValueChecker.INSTANCE});
        }
        return (byte) 1;
    }
}
