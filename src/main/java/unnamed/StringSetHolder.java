package unnamed;

import java.util.Set;

/**
 * Holds a set of strings.
 */
public final class StringSetHolder implements Option {
    public final Set<String> names;

    /**
     * The given set itself is stored, not a copy.
     */
    public StringSetHolder(Set<String> set) {
        this.names = set;
    }
}
