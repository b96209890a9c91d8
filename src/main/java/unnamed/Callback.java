/*
 * Declares a final class implementing ResultCallback2 with no members of its own.
 */
package unnamed;

public final class Callback implements ResultCallback2 {
}
