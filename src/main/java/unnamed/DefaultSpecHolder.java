/*
 * Names PRESET as the default spec option shared by callers.
 */
package unnamed;

public final class DefaultSpecHolder {
    public static final SpecOption DEFAULT_SPEC = SpecOption.PRESET;
}
