/*
 * Binder that registers itself as the local interface for its descriptor and sends incoming
 * transactions to handleTransaction, after the framework has had first try at codes outside the
 * user range.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceBinder extends Binder implements IInterface {
    public InterfaceBinder(String descriptor) {
        // Attaching makes queryLocalInterface with this descriptor return this object within the
        // same process.
        this.attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // Codes above the user range go to the framework
        if (code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // User codes must carry this descriptor as the interface token, which is checked
            // before dispatch.
            data.enforceInterface(this.getInterfaceDescriptor());
            handled = false;
        }

        // Only codes that super handled return true directly. All others go to handleTransaction,
        // which receives data and code but not reply or flags.
        return !handled ? this.handleTransaction(data, code) : true;
    }

    public boolean handleTransaction(Parcel data, int code) {
        throw null;
    }
}
