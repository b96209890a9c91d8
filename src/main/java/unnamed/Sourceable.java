package unnamed;

/**
 * Supplies a SourceEntry through getSource.
 */
public interface Sourceable {
   SourceEntry getSource();
}
