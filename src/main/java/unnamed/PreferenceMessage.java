/*
 * Defines a lite message with a status, a label, a list of entries and a version, and answers
 * dispatch requests for its default instance, a builder, a new instance, schema info and an
 * initialization flag.
 */
package unnamed;

public final class PreferenceMessage extends unnamed.LiteMessageBase implements unnamed.LiteMessageOrBuilder
{
    private int status_;
    private String label_;
    private LiteList entries_;
    private int version_;
    private static final PreferenceMessage DEFAULT_INSTANCE;
    
    public PreferenceMessage() {
        // New instances start with an empty label and the shared empty list rather than null.
        this.label_ = "";
        this.entries_ = LiteArrayList.EMPTY;
    }
    
    @Override
    public final Object dispatch(final int n) {
        boolean b = true;
        // For example, n of 6 maps to case 5 and returns the shared default, while n of 1 maps to
        // case 0 and returns the byte 1, since b is always true.
        switch (n - 1) {
            default: {
                throw null;
            }
            case 5: {
                return unnamed.PreferenceMessage.DEFAULT_INSTANCE;
            }
            case 4: {
                return new PreferenceMessageBuilder(unnamed.PreferenceMessage.DEFAULT_INSTANCE);
            }
            case 3: {
                return new unnamed.PreferenceMessage();
            }
            case 2: {
                return new MessageSchemaInfo(unnamed.PreferenceMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "" });
            }
            case 0: {
                return (byte)(b ? 1 : 0);
            }
        }
    }
    
    static {
        // Built and registered with LiteMessageBase once, when the class loads.
        DEFAULT_INSTANCE = new unnamed.PreferenceMessage();
        LiteMessageBase.registerDefaultInstance(unnamed.PreferenceMessage.class, unnamed.PreferenceMessage.DEFAULT_INSTANCE);
    }
}
