/*
 * Base class for attribute maps. It returns the caller's default when AttributeHashMap.e gives
 * null for the key, and otherwise casts the result to the asked type.
 */
package unnamed;

public abstract class SettingsReader implements AttributeMap {
    public SettingsReader() {
    }

    @Override
    public final int getInt(int defaultValue, String key) {
        // The cast works only on an AttributeHashMap subclass, and a stored value of another type
        // throws ClassCastException.
        Object value = ((AttributeHashMap) this).e(key);
        if (value == null) {
            return defaultValue;
        }
        return (int) value;
    }

    @Override
    public final boolean getBoolean(String str, boolean defaultValue) {
        Object value = ((AttributeHashMap) this).e(str);
        if (value == null) {
            return defaultValue;
        }
        return (boolean) value;
    }

    public SettingsReader(int i) {
    }
}
