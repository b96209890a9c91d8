/*
 * A Callback implementation that adds no members of its own.
 */
package unnamed;

public final class NoOpCallback2 implements Callback {}
