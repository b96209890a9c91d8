/*
 * Contract for objects that can return their state as a Parcelable and be released.
 */
package unnamed;

import android.os.Parcelable;

public interface Persistable {

    Parcelable saveState();

    void release();
}
