/*
 * Builds a BaseMap whose map starts with every entry of another BaseMap, or of the empty instance.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class BaseMapCopy extends BaseMap {
    public BaseMapCopy(BaseMap other) {
        // getClass here only forces a null check on the argument.
        other.getClass();
        LinkedHashMap contentMap = other.map;
        contentMap.getClass();
        map.putAll(contentMap);
    }

    public BaseMapCopy(Object ignored) {
        // The argument is ignored, and the copy is always taken from BaseMap.Empty.INSTANCE.
        this(BaseMap.Empty.INSTANCE);
    }
}
