/*
 * Joins a list's items into one string with a separator, prefix and postfix, and offers two
 * helpers that always throw. The public join turns a bit mask into those settings and hands them
 * to the private join, which does the appending.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function1;

public final class CollectionJoiner {
    private static final String join(List arrayList, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, Function1 function1) {
        StringBuilder sb = new StringBuilder();
        sb.append(charSequence2);
        int i2 = 0;
        for (Object obj : arrayList) {
            i2++;
            // The separator goes before every item but the first, so a single item or an empty
            // list yields just the prefix and postfix around it.
            if (i2 > 1) {
                sb.append(charSequence);
            }
            if (function1 != null) {
                sb.append((CharSequence) function1.invoke(obj));
            } else if (obj == null ? true : obj instanceof CharSequence) {
                sb.append((CharSequence) obj);
            } else if (obj instanceof Character) {
                sb.append(((Character) obj).charValue());
            } else {
                sb.append((CharSequence) obj.toString());
            }
        }
        sb.append(charSequence3);
        return sb.toString();
    }

    // Bits of i: 1 = default separator, 2 = no prefix, 4 = no postfix, 32 = no transform.
    public static String join(List arrayList, String str, Function1 function1, int i) {
        // Example: items a and b with i = 1 come out as a, b between the default prefix and
        // postfix; with i = 39 (1 + 2 + 4 + 32) the result is just a, b.
        int i2 = i & 1;
        if (i2 != 0) {
            str = ", ";
        }
        int i3 = i & 2;
        String str3 = "";
        String str4 = i3 != 0 ? str3 : "[\n\t";
        int i4 = i & 4;
        if (i4 == 0) {
            str3 = "\n]";
        }
        if ((i & 32) != 0) {
            function1 = null;
        }
        return join(arrayList, (CharSequence) str, (CharSequence) str4, (CharSequence) str3, function1);
    }

    public static final Void throwNoSuchElement(String str) {
        throw new NoSuchElementException(str);
    }

    public static final void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }
}
