/*
 * Describes a ResultCallback for display: toString prints the callback, a colon, and the key set
 * of the map held in its first delegated property.
 */
package unnamed;

import java.util.Map;

public final class StateMapLabel implements StateLabel {
    public final ResultCallback transformation;

    public StateMapLabel(ResultCallback transformation) {
        this.transformation = transformation;
    }

    @Override
    public final String toString() {
        ResultCallback transformation = this.transformation;
        return transformation + ": " + ((Map) PropertyDelegates.getValue(transformation.valuesDelegate, ResultCallback.$$delegatedProperties[0])).keySet();
    }
}
