/*
 * A key that carries only a name, which toString returns unchanged.
 */
package unnamed;

public final class NamedKey<T> {
    public final String name;

    public NamedKey(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
