package unnamed;

/**
 * A SessionBase that can copy itself and exposes its storage and settings.
 */
public interface Session extends SessionBase {
    Session copy();

    SessionStorage getStorage();

    TypeProjection getSettings();
}
