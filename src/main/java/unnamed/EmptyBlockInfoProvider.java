/*
 * CookieSpecBase that holds nothing. Its count is zero, its source is null, and each list method
 * returns the shared empty list whatever it is given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EmptyBlockInfoProvider extends CookieSpecBase {

    @Override
    public final int getCount() {
        return 0;
    }

    @Override
    public final HeaderField getSource() {
        return null;
    }

    @Override
    public final List filter(ArrayList list) {
        // Collections.EMPTY_LIST is immutable, so a caller that adds to the result gets
        // UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    @Override
    public final List<CookieEntry> getItems(HeaderField header, CookieSource source) {
        return Collections.EMPTY_LIST;
    }
}
