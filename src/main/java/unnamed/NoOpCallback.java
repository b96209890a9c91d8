package unnamed;

/**
 * Declares no members of its own beyond ResultCallback2.
 * 空实现
 */
public final class NoOpCallback implements ResultCallback2, Callback {
}
