package unnamed;

/**
 * Provides empty values.
 */
public final class EmptyValueProvider implements o13 {

    /**
     * Always returns null after reading sp3.a.
     */
    @Override
    public final Object e() {
        // Reading the field initializes its class
        zo7 holder = sp3.a;
        return null;
    }
}
