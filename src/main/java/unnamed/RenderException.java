/*
 * Checked exception whose message joins MapSettings.ALPS, the layer (or "-" when the layer is
 * null) and the failed result.
 */
package unnamed;

public final class RenderException extends Exception {

    public RenderException(MapLayerType element, ReadyResult e) {
        super("Error rendering " + MapSettings.ALPS + " / " + (element == null ? "-" : element) + ": " + e);
    }
}
