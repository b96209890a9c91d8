package unnamed;

public final class RenderException extends Exception {

    public RenderException(Element element, Detail e) {
        // A null element prints as "-". e appears only as message text, not as the cause.
        super("Error rendering " + Constants.ALPS + " / " + (element == null ? "-" : element) + ": " + e);
    }
}
