/*
 * Streams Java values as JSON through an Android JsonWriter. encode picks a form by runtime type,
 * in this order: null, numbers, byte arrays as Base64, other arrays and collections as JSON
 * arrays, and maps as objects. After those come the per-class encoders, then enums by name, and
 * last the fallback encoder. The ng5 and mu8 methods let those encoders write named fields and
 * bare values back into the same writer, so encode and the encoders recurse into each other. Most
 * writes call ensureOpen first.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class JsonObjectEncoderContext implements ng5, mu8 {
    /**
     * Final and set true in the constructor, so ensureOpen as shown never throws.
     */
    public final boolean active;
    /**
     * When true, encodeField skips null values entirely and writes neither the name nor a null.
     */
    public final boolean ignoreNullValues;
    /**
     * Used for any object that matches no other rule in encode; it writes the body between the
     * braces that encode opens and closes.
     */
    public final mg5<Object> objectEncodingDelegate;
    /**
     * Keyed by exact runtime class; encode wraps each hit in beginObject and endObject.
     */
    public final Map<Class<?>, mg5<?>> objectEncoders;
    /**
     * Also keyed by exact class, but these encoders write a bare value with no surrounding object.
     */
    public final Map<Class<?>, lu8<?>> primitiveEncoders;
    public final JsonWriter writer;

    public JsonObjectEncoderContext(BufferedWriter bufferedWriter, HashMap objectEncoders, HashMap primitiveEncoders, ux3 fallbackEncoder, boolean ignoreNullValues) {
        this.active = true;
        this.writer = new JsonWriter(bufferedWriter);
        this.objectEncoders = objectEncoders;
        this.primitiveEncoders = primitiveEncoders;
        this.objectEncodingDelegate = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override // unnamed.ng5
    public final ng5 add(ui2 ui2Var, Object obj) throws IOException {
        // Goes through encodeField with the descriptor's name, so the null-skipping rule applies
        // here too.
        encodeField(obj, ui2Var.a);
        return this;
    }

    @Override // unnamed.mu8
    public final mu8 value(String str) throws IOException {
        ensureOpen();
        this.writer.value(str);
        return this;
    }

    @Override // unnamed.mu8
    public final mu8 value(boolean z) throws IOException {
        ensureOpen();
        this.writer.value(z);
        return this;
    }

    @Override // unnamed.ng5
    public final ng5 field(ui2 ui2Var, int i) throws IOException {
        // Writes the name and the int value directly; an int can't be null, so no null handling is
        // needed.
        String str = ui2Var.a;
        ensureOpen();
        this.writer.name(str);
        ensureOpen();
        this.writer.value(i);
        return this;
    }

    @Override // unnamed.ng5
    public final ng5 field(ui2 ui2Var, long j) throws IOException {
        String str = ui2Var.a;
        ensureOpen();
        this.writer.name(str);
        ensureOpen();
        this.writer.value(j);
        return this;
    }

    /**
     * Order matters: Number is tested before arrays and maps, and both class maps are consulted
     * before the Enum check, so an enum with a registered encoder uses that encoder.
     */
    public final void encode(Object obj) throws IOException {
        JsonWriter jsonWriter = this.writer;
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return;
        }
        int i = 0;
        boolean zIsArray = obj.getClass().isArray();
        Map<Class<?>, lu8<?>> map = this.primitiveEncoders;
        Map<Class<?>, mg5<?>> map2 = this.objectEncoders;
        if (zIsArray) {
            if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                ensureOpen();
                // Flag 2 is Base64.NO_WRAP, which gives one unbroken string; for example, bytes
                // {1,2,3} become "AQID".
                jsonWriter.value(Base64.encodeToString(bArr, 2));
                return;
            } else {
                // Primitive arrays are not Object[], so each needs its own loop; Number[] and
                // other Object[] elements recurse through encode.
                jsonWriter.beginArray();
                if (obj instanceof int[]) {
                    int[] iArr = (int[]) obj;
                    int length = iArr.length;
                    while (i < length) {
                        jsonWriter.value(iArr[i]);
                        i++;
                    }
                } else if (obj instanceof long[]) {
                    long[] jArr = (long[]) obj;
                    int length2 = jArr.length;
                    while (i < length2) {
                        long j = jArr[i];
                        ensureOpen();
                        jsonWriter.value(j);
                        i++;
                    }
                } else if (obj instanceof double[]) {
                    double[] dArr = (double[]) obj;
                    int length3 = dArr.length;
                    while (i < length3) {
                        jsonWriter.value(dArr[i]);
                        i++;
                    }
                } else if (obj instanceof boolean[]) {
                    boolean[] zArr = (boolean[]) obj;
                    int length4 = zArr.length;
                    while (i < length4) {
                        jsonWriter.value(zArr[i]);
                        i++;
                    }
                } else if (obj instanceof Number[]) {
                    Number[] numberArr = (Number[]) obj;
                    int length5 = numberArr.length;
                    while (i < length5) {
                        encode(numberArr[i]);
                        i++;
                    }
                } else {
                    Object[] objArr = (Object[]) obj;
                    int length6 = objArr.length;
                    while (i < length6) {
                        encode(objArr[i]);
                        i++;
                    }
                }
                jsonWriter.endArray();
                return;
            }
        }
        // Collections keep their iteration order, so a List becomes an array in list order.
        if (obj instanceof Collection) {
            Collection collection = (Collection) obj;
            jsonWriter.beginArray();
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                encode(it.next());
            }
            jsonWriter.endArray();
            return;
        }
        if (obj instanceof Map) {
            Map map3 = (Map) obj;
            jsonWriter.beginObject();
            Iterator it2 = ((Set) map3.entrySet()).iterator();
            while (it2.hasNext()) {
                Map.Entry entry = (Map.Entry) it2.next();
                Object key = entry.getKey();
                try {
                    // Map keys must be Strings. A non-String key fails the cast and is rethrown as
                    // r92 naming the key and its class; for example, an Integer key 5 reports 5 of
                    // type class java.lang.Integer.
                    encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new r92(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            jsonWriter.endObject();
            return;
        }
        // The lookup is by exact class, so a subclass of a registered type passes both class-map
        // checks.
        mg5 mg5Var = map2.get(obj.getClass());
        if (mg5Var != null) {
            jsonWriter.beginObject();
            mg5Var.a(obj, this);
            jsonWriter.endObject();
            return;
        }
        lu8 lu8Var = map.get(obj.getClass());
        if (lu8Var != null) {
            lu8Var.a(obj, this);
            return;
        }
        if (obj instanceof Enum) {
            String string = ((Enum) obj).name();
            ensureOpen();
            jsonWriter.value(string);
            return;
        }
        // Reached only when no rule above applies; the output here is always a JSON object.
        jsonWriter.beginObject();
        this.objectEncodingDelegate.a(obj, this);
        jsonWriter.endObject();
    }

    /**
     * Writes one named member. With ignoreNullValues set, a null value disappears; otherwise it is
     * written as name: null. For example, field "x" with null writes "x":null only when
     * ignoreNullValues is false.
     */
    public final void encodeField(Object obj, String str) throws IOException {
        boolean z = this.ignoreNullValues;
        JsonWriter jsonWriter = this.writer;
        if (z) {
            if (obj == null) {
                return;
            }
            ensureOpen();
            jsonWriter.name(str);
            encode(obj);
            return;
        }
        ensureOpen();
        jsonWriter.name(str);
        if (obj != null) {
            encode(obj);
        } else {
            jsonWriter.nullValue();
        }
    }

    /**
     * Throws through ExceptionUtils.throwIllegalState when active is false, and otherwise returns
     * at once.
     */
    public final void ensureOpen() {
        if (this.active) {
            return;
        }
        ExceptionUtils.throwIllegalState("Parent context used since this context was created. Cannot use this context anymore.");
    }
}
