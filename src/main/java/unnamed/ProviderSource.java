/*
 * Extends ProviderBase with getters for a primary source, a secondary Scorer and a fallback
 * source.
 */
package unnamed;

public interface ProviderSource extends ProviderBase {

    PrimarySource getPrimarySource();

    Scorer getSecondarySource();

    FallbackSource getFallbackSource();
}
