/*
 * Holds one shared TaggedLogger for verification utility logging.
 */
package unnamed;

public final class PhoneskyVerificationLogs {
    public static final TaggedLogger logger = new TaggedLogger("PhoneskyVerificationUtils");
}
