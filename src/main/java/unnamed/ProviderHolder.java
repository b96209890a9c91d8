/*
 * Chooses the clock once, at class load. LegacyClock is used when a known SDK level is below 26;
 * ModernClock is used otherwise, including when the level is null.
 */
package unnamed;

public final class ProviderHolder {

    public static final Clock2 provider;

    static {
        ClockInitializer.INSTANCE.getClass();
        Integer sdkInt = SdkVersionCompat.SDK_INT_HOLDER.sdkInt;
        provider = sdkInt != null && sdkInt.intValue() < 26 ? new LegacyClock() : new ModernClock();
    }
}
