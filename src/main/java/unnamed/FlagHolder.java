/*
 * Declares a flag query by integer and a boolean flag setter.
 */
package unnamed;

public interface FlagHolder {
    boolean hasFlag(int i);

    void setFlag(boolean z);
}
