package unnamed;

/**
 * Declares no members of its own beyond ResultCallback2.
 */
public final class NoOpCallback implements ResultCallback2 {
}
