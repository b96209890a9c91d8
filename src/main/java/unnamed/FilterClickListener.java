/*
 * Gives the base list adapter a view click listener role and declares no members of its own.
 */
package unnamed;

import android.view.View;

public final class FilterClickListener extends BaseListAdapter implements View.OnClickListener {
}
