/*
 * Base for holders that keep a state owner, an enabled flag starting true and a dirty flag
 * starting false; subclasses react in onUpdate.
 */
package unnamed;

public abstract class BooleanStateHolder {

    public final StateOwner owner;
    public Boolean enabled;
    public boolean dirty;

    public BooleanStateHolder(StateOwner owner) {
        Boolean enabled = true;
        this.owner = owner;
        this.enabled = enabled;
        this.dirty = false;
    }

    public abstract void onUpdate(Object paramObject);
}
