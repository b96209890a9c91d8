package unnamed;

/**
 * 空实现
 */
public final class NoOpCallback implements Callback {
}
