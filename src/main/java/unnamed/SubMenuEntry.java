/*
 * Combines the menu entry type with the platform SubMenu interface.
 */
package unnamed;

import android.view.SubMenu;

public interface SubMenuEntry extends MenuEntry, SubMenu {
}
