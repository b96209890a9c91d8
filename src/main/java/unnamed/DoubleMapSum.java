/*
 * Function that maps a String key to the sum of its Double values in both maps, counting a missing
 * or null value as 0.0; for example, 1.5 in the first map and nothing in the second gives 1.5.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class DoubleMapSum implements Function1 {

    public final LinkedHashMap first;
    public final Map second;

    public DoubleMapSum(LinkedHashMap map, Map map2) {
        this.first = map;
        this.second = map2;
    }

    @Override
    public final Object invoke(Object obj) {
        String key = (String) obj;
        Double firstValue = (Double) first.get(key);
        double sum = firstValue != null ? firstValue.doubleValue() : 0.0;
        Double secondValue = (Double) second.get(key);
        return sum + (secondValue != null ? secondValue.doubleValue() : 0.0);
    }
}
