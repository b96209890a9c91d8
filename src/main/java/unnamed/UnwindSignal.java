/*
 * Throwable with no message or extra state.
 */
package unnamed;

public final class UnwindSignal extends Throwable {
}
