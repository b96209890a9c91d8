/*
 * Wraps one JSON scalar: a String, a Number, or a value whose class fits one of the listed
 * primitive and wrapper types. Characters are stored as one-character Strings. Integral numbers
 * compare and hash by their long value and other numbers by their double value, so 1 and 1L are
 * equal. A String value read as a number is wrapped in ma4.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigInteger;

public final class JsonPrimitive2 extends gy3 {
    /**
     * Sixteen entries, primitive types first and then wrapper classes; setValue accepts a value
     * that is neither String nor Number only when its class is assignable to one of them.
     */
    public static final Class<?>[] PRIMITIVE_TYPES = {Integer.TYPE, Long.TYPE, Short.TYPE, Float.TYPE, Double.TYPE, Byte.TYPE, Boolean.TYPE, Character.TYPE, Integer.class, Long.class, Short.class, Float.class, Double.class, Byte.class, Boolean.class, Character.class};
    public Object value;

    public JsonPrimitive2(String str) {
        setValue(str);
    }

    /**
     * Only BigInteger, Long, Integer, Short and Byte count; a String value is never integral, even
     * if it holds digits.
     */
    public static boolean isIntegral(JsonPrimitive2 jsonPrimitive) {
        Object obj = jsonPrimitive.value;
        if (obj instanceof Number) {
            Number number = (Number) obj;
            if ((number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // unnamed.gy3
    public final String a() {
        // Numbers and Booleans are turned into text; anything else is returned as the stored
        // String.
        Object obj = this.value;
        if (obj instanceof Number) {
            return getAsNumber().toString();
        }
        if (obj instanceof Boolean) {
            return ((Boolean) obj).toString();
        }
        return (String) obj;
    }

    public final Number getAsNumber() {
        Object obj = this.value;
        if (obj instanceof String) {
            // A String value is handed to ma4 instead of being parsed here.
            return new ma4((String) obj);
        }
        return (Number) obj;
    }

    public final void setValue(Serializable serializable) {
        int i = 0;
        if (serializable instanceof Character) {
            this.value = String.valueOf(((Character) serializable).charValue());
            return;
        }
        boolean z = serializable instanceof Number;
        if (!z && !(serializable instanceof String)) {
            Class<?> cls = serializable.getClass();
            boolean z2 = false;
            while (true) {
                Class<?>[] clsArr = PRIMITIVE_TYPES;
                // 16 matches the length of PRIMITIVE_TYPES.
                if (i >= 16) {
                    break;
                } else if (clsArr[i].isAssignableFrom(cls)) {
                    z2 = true;
                    break;
                } else {
                    i++;
                }
            }
            a.b(z2);
            this.value = serializable;
            return;
        }
        a.b(true);
        this.value = serializable;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        double doubleValue;
        double doubleValue2;
        if (this == obj) {
            return true;
        }
        if (obj == null || JsonPrimitive2.class != obj.getClass()) {
            return false;
        }
        JsonPrimitive2 jsonPrimitive2 = (JsonPrimitive2) obj;
        // A null value equals only another null value; the no-argument constructor leaves value
        // null.
        if (this.value == null) {
            return jsonPrimitive2.value == null;
        }
        if (isIntegral(this) && isIntegral(jsonPrimitive2)) {
            return getAsNumber().longValue() == jsonPrimitive2.getAsNumber().longValue();
        }
        Object obj2 = this.value;
        if (!(obj2 instanceof Number) || !(jsonPrimitive2.value instanceof Number)) {
            return obj2.equals(jsonPrimitive2.value);
        }
        doubleValue = getAsNumber().doubleValue();
        doubleValue2 = jsonPrimitive2.getAsNumber().doubleValue();
        // Two NaNs count as equal here, unlike ==, so a primitive holding 0.0/0.0 equals another
        // holding NaN.
        if (doubleValue != doubleValue2 && (!Double.isNaN(doubleValue) || !Double.isNaN(doubleValue2))) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long doubleToLongBits;
        if (this.value == null) {
            return 31;
        }
        // A null value hashes to 31. Integral values hash their long, and other numbers hash the
        // bits of their double; the upper and lower 32 bits are then XOR-ed, so 5 hashes to 5.
        if (isIntegral(this)) {
            doubleToLongBits = getAsNumber().longValue();
        } else {
            Object obj = this.value;
            if (!(obj instanceof Number)) {
                return obj.hashCode();
            }
            doubleToLongBits = Double.doubleToLongBits(getAsNumber().doubleValue());
        }
        return (int) (doubleToLongBits ^ (doubleToLongBits >>> 32));
    }

    public JsonPrimitive2() {
    }
}
