/*
 * Reports itself as "FontFamily.Default" through toString; it has no other behaviour.
 */
package unnamed;

/**
 * Default font family.
 */
public final class DefaultFontFamily extends AbstractResponseBody {

    @Override
    public final String toString() {
        return "FontFamily.Default";
    }
}
