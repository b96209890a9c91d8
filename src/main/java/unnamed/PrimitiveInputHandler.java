/*
 * Decoder input for a single primitive value. The constructor pushes the tag "primitive", and
 * currentElement accepts only that exact string instance. The element lookup and currentObject
 * both return the same primitiveSchema.
 */
package unnamed;

import java.util.ArrayList;

public final class PrimitiveInputHandler extends TreeInputBase {
    public final ElementNode primitiveSchema;

    public PrimitiveInputHandler(JsonParser json, ElementNode primitiveSchema, String nodeName) {
        super(json, primitiveSchema, nodeName);
        this.primitiveSchema = primitiveSchema;
        ((ArrayList)tagStack).add("primitive");
    }

    @Override
    public final ElementNode currentElement(String tag) {
        // Identity comparison with the tag pushed in the constructor
        if (tag != "primitive") {
            // Any other tag, including an equal string that is a different instance, fails here.
            Checks2.fail("This input can only handle primitives with 'primitive' tag");
            return null;
        }

        return this.primitiveSchema;
    }

    @Override
    public final int decodeElementIndex(TypeDescriptor descriptor) {
        // Always index 0, whatever descriptor is passed.
        return 0;
    }

    @Override
    public final ElementNode currentObject() {
        return this.primitiveSchema;
    }
}
