/*
 * Abstract base for TokenProvider implementations that adds no members of its own.
 */
package unnamed;

public abstract class AbstractTokenProvider implements TokenProvider {
}
