package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public class StringValuesImpl implements StringValues {
    public final boolean caseInsensitive;
    public final Map<String, List<String>> values;

    public StringValuesImpl(boolean caseInsensitive, Map<String, ? extends List<String>> values) {
        // Throws NullPointerException on a null map before anything is copied.
        values.getClass();
        this.caseInsensitive = caseInsensitive;
        Map caseInsensitiveMap;
        // Without the flag, LinkedHashMap keeps the input order of names.
        if (caseInsensitive) {
            caseInsensitiveMap = new CaseInsensitiveMap();
        } else {
            caseInsensitiveMap = new LinkedHashMap();
        }
        for (Map.Entry<String, ? extends List<String>> entry : values.entrySet()) {
            String str = (String)entry.getKey();
            List<String> list = (List<String>)entry.getValue();
            // Each list is copied, so later changes to the caller's lists do not reach this
            // object.
            ArrayList arrayList = (ArrayList)new ArrayList(list.size());
            for (String str2 : list) {
                arrayList.add(str2);
            }
            caseInsensitiveMap.put(str, arrayList);
        }
        this.values = caseInsensitiveMap;
    }

    @Override
    public final Set<Map.Entry<String, List<String>>> entries() {
        // Returns an unmodifiable view over the live entry set, not a copy.
        Set unmodifiableSet = Collections.unmodifiableSet(this.values.entrySet());
        unmodifiableSet.getClass();
        return unmodifiableSet;
    }

    @Override
    public final String get(String str) {
        List list = (List)this.values.get(str);
        if (list != null) {
            // Yields the first value, or null when the name is absent or maps to an empty list.
            return (String)CollectionsKt.firstOrNull(list);
        }
        return null;
    }

    @Override
    public final void forEach(Function2 function2) {
        // The callback gets each name with its whole list, in the map's iteration order.
        for (Object entry : this.values.entrySet()) {
            function2.invoke(((Map.Entry)entry).getKey(), ((Map.Entry)entry).getValue());
        }
    }

    @Override
    public final boolean getCaseInsensitiveName() {
        return this.caseInsensitive;
    }

    @Override
    public final List<String> getAll(String str) {
        // A null name throws NullPointerException; an unknown name gives null.
        str.getClass();
        return (List)this.values.get(str);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof StringValues) {
            // Equal only when both case flags match and the entry sets are equal.
            return this.caseInsensitive == ((StringValues)object).getCaseInsensitiveName() ? this.entries().equals(((StringValues)object).entries()) : false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode is 1231 for true and 1237 for false, so the flag adds 1231×961 or
        // 1237×961 to the entry hash.
        return this.entries().hashCode() + Boolean.hashCode(this.caseInsensitive) * 961;
    }

    @Override
    public final boolean isEmpty() {
        return this.values.isEmpty();
    }

    @Override
    public final Set<String> names() {
        Set unmodifiableSet = Collections.unmodifiableSet(this.values.keySet());
        unmodifiableSet.getClass();
        return unmodifiableSet;
    }

    @Override
    public String toString() {
        return "StringValues(case=" + !this.caseInsensitive + ") " + this.entries();
    }
}
