/*
 * Keeps a string-keyed attribute map. Each read and write runs inside a try block that holds the
 * handle returned by lock.a(), and the handle is closed when the block ends. getValue returns a
 * stored value only when it fits the requested class, using primitiveWrappers so that a primitive
 * class accepts its boxed type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ContextStore {
    /**
     * Maps a primitive type's canonical name, such as "int", to its wrapper class; it is filled
     * once in the static block and read by getValue.
     */
    public static final HashMap primitiveWrappers;
    public final HashMap attributes;
    public io.sentry.l client;
    public final ArrayList items;
    public ScopeHandle currentScope;
    public ScopeHandle globalScope;
    public ScopeHandle isolationScope;
    public final io.sentry.util.a lock;

    static {
        HashMap primitiveClassTypes = new HashMap();
        primitiveClassTypes.put("boolean", Boolean.class);
        primitiveClassTypes.put("char", Character.class);
        primitiveClassTypes.put("byte", Byte.class);
        primitiveClassTypes.put("short", Short.class);
        primitiveClassTypes.put("int", Integer.class);
        primitiveClassTypes.put("long", Long.class);
        primitiveClassTypes.put("float", Float.class);
        primitiveClassTypes.put("double", Double.class);
        primitiveWrappers = primitiveClassTypes;
    }

    /**
     * Removes all values except those whose key starts with "sentry:".
     */
    public final void clear() {
        try (io.sentry.util.a.a_2 acquire = this.lock.a()) {
            Iterator iterator = attributes.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Keys are cast to String, so a non-String key would throw; a null key is removed
                // like any other key that does not match.
                if (!(entry.getKey() != null && ((String) entry.getKey()).startsWith("sentry:"))) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns the value stored under the key if it is an instance of the class;
     * for primitive classes the boxed wrapper type is accepted.
     */
    public final Object getValue(Class cls, String str) {
        try (io.sentry.util.a.a_2 acquire = this.lock.a()) {
            Object value = this.attributes.get(str);
            // Class.isInstance is false for primitive classes, so a request for int.class never
            // returns here and is handled below.
            if (cls.isInstance(value)) {
                return value;
            }
            Class cls2 = (Class) primitiveWrappers.get(cls.getCanonicalName());
            // With cls int.class and a stored Integer 5, the lookup of "int" gives Integer.class,
            // which matches, so 5 is returned. With String.class and a stored Integer there is no
            // wrapper, and null is returned. A missing key also gives null.
            if (value == null || !cls.isPrimitive() || cls2 == null || !cls2.isInstance(value)) {
                return null;
            }
            return value;
        }
    }

    public final void setValue(Object obj, String str) {
        try (io.sentry.util.a.a_2 acquire = this.lock.a()) {
            // Replaces any earlier value for the key; a stored null later reads as absent in
            // getValue.
            this.attributes.put(str, obj);
        }
    }

    public ContextStore() {
        this.attributes = new HashMap();
        this.items = new ArrayList();
        this.lock = new io.sentry.util.a();
        this.currentScope = null;
        this.isolationScope = null;
        this.globalScope = null;
        this.client = null;
    }
}
