/*
 * Defines a Binder interface whose abstract Stub passes its string to BinderBase's constructor.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteService extends IInterface {
    abstract class Stub extends BinderBase implements RemoteService {
        public Stub(String str) {
            super(str);
        }
    }
}
