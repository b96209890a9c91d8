/*
 * Protocol-buffer lite message holding settings values. zzd is a presence bitmask, and each static
 * setter stores its value and sets its own bit, so setEnabled followed by setCount leaves zzd at 8
 * | 16 = 24.
 */
package unnamed;

public final class SettingsProto extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final SettingsProto DEFAULT_INSTANCE;
    // field names are resolved by name through the message info
    private int zzd;
    private int zzi;
    private boolean zzh;
    private boolean zzf;
    private int zze;
    private int zzj;
    private long zzg;

    static {
        // DEFAULT_INSTANCE must be set here before newBuilder or l runs, since both read it.
        SettingsProto settingsProto = new SettingsProto();
        DEFAULT_INSTANCE = settingsProto;
        GeneratedMessageLite.h(SettingsProto.class, settingsProto);
    }

    public SettingsProto() {
    }

    public static SettingsProtoBuilder newBuilder() {
        return (SettingsProtoBuilder) DEFAULT_INSTANCE.m();
    }

    public static void setEnabled(SettingsProto settingsProto, boolean z) {
        settingsProto.zzd |= 8;
        settingsProto.zzh = z;
    }

    public static void setCount(SettingsProto settingsProto, int i) {
        settingsProto.zzd |= 16;
        settingsProto.zzi = i;
    }

    public static void setTimestamp(SettingsProto settingsProto, long j) {
        settingsProto.zzd |= 4;
        settingsProto.zzg = j;
    }

    public static void setOffset(SettingsProto settingsProto, int i) {
        settingsProto.zzd |= 32;
        settingsProto.zzj = i;
    }

    /**
     * Takes no value and always stores true, setting bit 2.
     */
    public static void setFlag(SettingsProto settingsProto) {
        settingsProto.zzd |= 2;
        settingsProto.zzf = true;
    }

    /**
     * Dispatches on i: 1 gives the byte 1, 3 the message info, 4 a new empty message, 5 a builder
     * and 6 the default instance. A value of 2, or any other value, reaches throw null and raises
     * NullPointerException.
     */
    @Override
    public final Object l(int i) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 != 5) {
                        throw null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new SettingsProtoBuilder(DEFAULT_INSTANCE);
            }
            return new SettingsProto();
        }
        return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
    }
}
