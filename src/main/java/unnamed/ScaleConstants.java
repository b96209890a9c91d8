/*
 * tq9 subclass whose static block creates vl values for 0 and 1.
 */
package unnamed;

public final class ScaleConstants<S> extends tq9 {

    static {
        new vl(0.0f);
        new vl(1.0f);
    }
}
