/*
 * An i35.c node that writes its alpha and visible into the parent data, reusing an incoming ir6 or
 * creating one when none is passed.
 */
package unnamed;

public final class ValueNode extends i35.c implements ar5 {
    public float alpha;
    public boolean visible;

    @Override
    public final Object W(pw1 density, Object parentData) {
        ir6 data;
        if (parentData instanceof ir6) {
            data = (ir6) parentData;
        } else {
            data = null;
        }
        // A fresh ir6 starts at 0 and true, but both values are overwritten right away with this
        // node's fields.
        if (data == null) {
            data = new ir6();
            data.a = 0.0f;
            data.b = true;
        }
        data.a = this.alpha;
        data.b = this.visible;
        return data;
    }
}
