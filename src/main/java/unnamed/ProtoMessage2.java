/*
 * Protobuf lite message with a string, a repeated ProtoListItem field and a boolean flag.
 * dynamicMethod answers the runtime's requests for schema info, new instances, builders and the
 * default instance, and setFlag writes the flag while recording its presence bit.
 */
package unnamed;

public final class ProtoMessage2 extends GeneratedMessage
        implements MessageLiteOrBuilder {

  /**
   * Created in the static block and registered by class so the runtime can look it up.
   */
  private static final ProtoMessage2 DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new ProtoMessage2();
    GeneratedMessage.registerDefaultInstance(ProtoMessage2.class, DEFAULT_INSTANCE);
  }


  private int bitField0;
  private String name = "";
  private ProtobufList list = ProtoArrayList.EMPTY;
  private boolean flag;

  @Override
  public final Object dynamicMethod(
      int methodToInvoke) {
    // Code 1 answers with byte 1; codes without a case, such as 2, reach throw null, which throws
    // NullPointerException.
    switch (methodToInvoke) {
      case 1:
        return (byte) 1;
      case 3:
        return new MessageInfo(DEFAULT_INSTANCE,
                ""
              , new Object[] {
                        "",
                        "",
                        ProtoListItem.class,
                        "",
                        "",
                });
      case 4:
        return new ProtoMessage2();
      case 5:
        return new ProtoMessage2Builder(DEFAULT_INSTANCE);
      case 6:
        return DEFAULT_INSTANCE;
      default:
        throw null;
    }
  }

  public static ProtoMessage2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void setFlag(ProtoMessage2 message, boolean value) {
    // Bit 0x2 is set even when value is false, so an explicit false stays distinguishable from an
    // unset flag.
    message.bitField0 |= 0x2;
    message.flag = value;
  }
}
