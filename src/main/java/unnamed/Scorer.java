/*
 * Single-method contract that maps any object to an int score.
 */
package unnamed;

public interface Scorer {
    int score(Object obj);
}
