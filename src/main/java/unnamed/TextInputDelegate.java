/*
 * A TextInputBase subtype that only forwards its owner to the base constructor.
 */
package unnamed;

public final class TextInputDelegate extends TextInputBase {
    public TextInputDelegate(com.google.android.material.textfield.a owner) {
        super(owner);
    }
}
