/*
 * Maps a list element by element to TextContent.Item through the second function of
 * Measure.converter. The result is a new list of the same size and order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListConverter implements Function1 {
    @Override
    public Object invoke(Object o) {
        List<Object> q = (List<Object>) o;

        List<TextContent.Item> list = new ArrayList<>(q.size());
        for (int i = 0, e = q.size(); i < e; i++) {
            Object val = q.get(i);
            CompositionPair converter = Measure.converter;
            // Boolean.FALSE and null bypass the converter and become null. A converter result of
            // null also ends in the same failure below.
            TextContent.Item item = Intrinsics.areEqual(val, Boolean.FALSE) || val == null ? null : (TextContent.Item) converter.second.convert(val);
            // false or null entries are not allowed and fail here
            list.add(Objects.requireNonNull(item));
        }

        return list;
    }
}
