/*
 * Request settings, state, two handlers and items, with copying and a variant built from options.
 */
package unnamed;

import java.util.ArrayList;

public interface RequestConfig extends Request, Copyable {
    Settings2 getSettings();

    State getState();

    RequestConfig copy();

    RequestConfig withOptions(Filter2 factory);

    ScopedEventHandler getPrimary();
    ScopedEventHandler getSecondary();
    ArrayList getItems();
}
