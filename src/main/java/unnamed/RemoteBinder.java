/*
 * Binder proxy exposed as a RemoteInterface; its constructor passes the binder and string on to
 * BinderProxy.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinder extends BinderProxy implements RemoteInterface {

    public RemoteBinder(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
