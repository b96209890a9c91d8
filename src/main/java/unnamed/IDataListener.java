/*
 * A binder interface with one callback that receives two strings and a callback object.
 */
package unnamed;

import android.os.IInterface;

public interface IDataListener extends IInterface {
    void onResult(String str, String str2, IDataCallback callback);
}
