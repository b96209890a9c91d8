/*
 * Empty class that implements Continuation3 and adds no members.
 */
package unnamed;

public final class Marker2 implements Continuation3 {
}
