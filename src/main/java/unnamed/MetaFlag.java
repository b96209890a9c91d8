/*
 * Names a pair of rulers: a value ruler carrying the given name, and a maximum ruler whose name
 * has " maximum" appended. toString gives back the plain name.
 */
package unnamed;

public final class MetaFlag implements MetaFlags {

    public final String name;
    public final RectRulers value;
    public final RectRulers maximum;

    public MetaFlag(String name) {
        this.name = name;
        this.value = new RectRulers(name);
        // For example, the name "top" gives a maximum ruler named "top maximum".
        String maximumName = name.concat(" maximum");
        this.maximum = new RectRulers(maximumName);
    }

    @Override
    public final Rulers getValue() {
        return this.value;
    }

    @Override
    public final Rulers getMaximum() {
        return this.maximum;
    }

    @Override
    public final String toString() {
        return name;
    }
}
