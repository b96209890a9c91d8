/*
 * A message whose payload is one slot shared by several message kinds, plus an optional metadata
 * field. Each payload setter stores its value in payload_ and records the kind as a case number in
 * payloadCase_, so setting one kind replaces any other. setMetadata fills config_ instead and sets
 * bit 1 of bitField0_ to mark it present. dynamicMethod answers the runtime's requests for the
 * initialization flag, schema info, new instances, builders and the shared default instance.
 */
package unnamed;

public final class PayloadMessage extends
    GeneratedMessage implements
    MessageLiteOrBuilder {
private static final PayloadMessage DEFAULT_INSTANCE = new PayloadMessage();
private int bitField0_;
private Object payload_;
private MetadataMessage config_;
private ExtraMessage extra_;
private int payloadCase_ = 0;

static {
  GeneratedMessage.registerDefaultInstance(
    PayloadMessage.class, DEFAULT_INSTANCE);
}

public static void setStatus(PayloadMessage message, SignalMessage value) {
  message.payload_ = value;
  message.payloadCase_ = 8;
}

public static void setDetail(PayloadMessage message, DetailMessage value) {
  message.payload_ = value;
  message.payloadCase_ = 4;
}

public static PayloadMessageBuilder newBuilder() {
  return (PayloadMessageBuilder) DEFAULT_INSTANCE.createBuilder();
}

public static void setBody(PayloadMessage message, BodyMessage value) {
  message.payload_ = value;
  message.payloadCase_ = 2;
}

public static void setHeader(PayloadMessage message, HeaderMessage value) {
  message.payload_ = value;
  message.payloadCase_ = 3;
}

public static void setUpdate(PayloadMessage message, UpdateMessage value) {
  // getClass makes a null value throw NullPointerException before either field changes.
  value.getClass();
  message.payload_ = value;
  message.payloadCase_ = 7;
}

public static void setError(PayloadMessage message, ErrorMessage value) {
  message.payload_ = value;
  message.payloadCase_ = 5;
}

public static void setMetadata(PayloadMessage message, MetadataMessage value) {
  // getClass makes a null value throw NullPointerException before config_ or the presence bit is
  // touched.
  value.getClass();
  message.config_ = value;
  message.bitField0_ |= 1;
}

@Override
public final Object dynamicMethod(int method) {
  // Codes are shifted down by one. Code 1 returns 1 as the initialization flag, and codes 3 to 6
  // give schema info, a new message, a builder and the default instance. Code 2 and any other code
  // reach the default branch, and throw null raises NullPointerException there.
  switch (method - 1) {
    case 0: {
      return (byte) 1;
    }
    case 2: {
        // field layout for the message schema
        Object[] objects = new Object[] {
          "",
          "",
          "",
          "",
          BodyMessage.class,
          HeaderMessage.class,
          DetailMessage.class,
          ErrorMessage.class,
          "",
          UpdateMessage.class,
          SignalMessage.class,
        };
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
    }
    case 3: {
      return new PayloadMessage();
    }
    case 4: {
      return new PayloadMessageBuilder(DEFAULT_INSTANCE);
    }
    case 5: {
      return DEFAULT_INSTANCE;
    }
    default: {
      throw null;
    }
  }
}

}
