/*
 * Binder base that attaches itself as the local interface for the given descriptor and routes
 * incoming transactions to handleTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
   public InterfaceStub(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes above 0xFFFFFF, the last user call code, are system transactions that Binder gets
      // first; user codes must carry this interface's descriptor.
      if (code > 16777215) {
         if (super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      return this.handleTransaction(data, code);
   }

   public boolean handleTransaction( Parcel data, int code ) {
      throw null;
   }
}
