/*
 * Parcelable response carrying a version code, an optional account-accessor binder, a connection
 * status and two flags. equals compares only the connection status and the accessors derived from
 * each binder; it ignores the version code and both flags. writeToParcel writes numbered fields 1
 * to 5 between a beginObject and a finishObject call.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResolveAccountResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new ResolveAccountResponseCreator();
    public final int versionCode;
    public final IBinder accountAccessorBinder;
    public final ConnectionStatus connectionStatus;
    public final boolean saveDefaultAccount;
    public final boolean fromCrossClientAuth;

    public ResolveAccountResponse(int versionCode, IBinder accountAccessorBinder, ConnectionStatus connectionStatus, boolean saveDefaultAccount, boolean fromCrossClientAuth) {
        this.versionCode = versionCode;
        this.accountAccessorBinder = accountAccessorBinder;
        this.connectionStatus = connectionStatus;
        this.saveDefaultAccount = saveDefaultAccount;
        this.fromCrossClientAuth = fromCrossClientAuth;
    }

    @Override
    public final boolean equals(Object obj) {
        AccountAccessor otherAccessor = null;
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResolveAccountResponse)) {
            return false;
        }
        ResolveAccountResponse resolveAccountResponse = (ResolveAccountResponse) obj;
        if (!this.connectionStatus.equals(resolveAccountResponse.connectionStatus)) {
            return false;
        }
        IBinder iBinder = this.accountAccessorBinder;
        AccountAccessor ownAccessor;
        if (iBinder == null) {
            ownAccessor = null;
        } else {
            int code = AccountAccessor.Stub.code;
            // queryLocalInterface returns the in-process implementation when the binder belongs to
            // this process; otherwise the binder is wrapped in a new AccountAccessorProxy. A null
            // binder leaves the accessor null.
            IInterface local = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            ownAccessor = local instanceof AccountAccessor ? (AccountAccessor) local : new AccountAccessorProxy(iBinder);
        }
        IBinder iBinder2 = resolveAccountResponse.accountAccessorBinder;
        if (iBinder2 != null) {
            int code = AccountAccessor.Stub.code;
            IInterface local = iBinder2.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            otherAccessor = local instanceof AccountAccessor ? (AccountAccessor) local : new AccountAccessorProxy(iBinder2);
        }
        return EqualityUtils.equal(ownAccessor, otherAccessor);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObject returns a start position that finishObject needs once every field has been
        // written, so the finishing call must come last.
        int start = AppTypefaces.beginObject(parcel, 20293);
        // Each int field is written as a header with its id and size 4 followed by the value; the
        // booleans are written as 1 or 0.
        AppTypefaces.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        // The binder and connection-status helpers write their own headers, and the flags argument
        // i is passed through to the parcelable write.
        AppTypefaces.writeIBinder(parcel, 2, this.accountAccessorBinder);
        AppTypefaces.writeParcelable(parcel, 3, this.connectionStatus, i);
        AppTypefaces.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.saveDefaultAccount ? 1 : 0);
        AppTypefaces.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.fromCrossClientAuth ? 1 : 0);
        AppTypefaces.finishObject(parcel, start);
    }
}
