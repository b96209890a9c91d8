/*
 * A single-method contract for anything that reports its name as a String.
 */
package unnamed;

public interface Named {
    String getName();
}
