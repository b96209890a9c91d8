/*
 * Client-side Binder proxy: callers get a request Parcel headed by the interface descriptor, write
 * their arguments, and pass it to transact, which returns the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteServiceProxy(IBinder iBinder, String str) {
        this.remote = iBinder;
        this.descriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Parcel newRequestParcel() {
        Parcel parsel = Parcel.obtain();
        parsel.writeInterfaceToken(this.descriptor);
        return parsel;
    }

    public final Parcel transact(Parcel parsel, int i) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes the call wait for the reply; readException then rethrows any exception
            // the remote side wrote.
            this.remote.transact(i, parsel, reply, 0);
            reply.readException();
        } catch (RuntimeException runtimeException) {
            reply.recycle();
            throw runtimeException;
        } finally {
            // The request parcel is recycled on every path; the returned reply belongs to the
            // caller, who must recycle it.
            parsel.recycle();
        }
        return reply;
    }
}
