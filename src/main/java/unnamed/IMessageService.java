/*
 * Binder interface for sending a named message with a Bundle and a callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMessageService extends IInterface {
    void sendMessage(String str, Bundle bundle, IMessageCallback callback) throws RemoteException;
}
