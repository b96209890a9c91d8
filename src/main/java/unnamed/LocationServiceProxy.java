/*
 * Client-side Binder proxy that marshals location calls into Parcels. Each method except v() takes
 * a Parcel from d(), writes its arguments in a fixed order and sends it with q() under its own
 * transaction code; the receiving side must read the fields in that same order. v() instead runs
 * its own transact with a reply Parcel and reads a Location back from it.
 */
package unnamed;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.location.LocationRequest;

public final class LocationServiceProxy extends pf9 implements fv9 {
    @Override
    public final void o(final zl9 receiver, final zk9 callback) {
        final Parcel d = this.d();
        int ignored = pi9.a;
        // The 1 written ahead of each Parcelable marks it as present, as in the usual AIDL layout,
        // so the receiver reads a flag before the object.
        d.writeInt(1);
        receiver.writeToParcel(d, 0);
        d.writeStrongBinder(callback);
        this.q(d, 89);
    }

    public LocationServiceProxy(final IBinder binder, final String s) {
        super(binder, s);
    }

    @Override
    public final Location v() {
        try {
            final Parcel d = this.d();
            final Parcel obtain = Parcel.obtain();
            try {
                this.c.transact(7, d, obtain, 0);
                // readException rethrows any exception the remote side reported, before the reply
                // is read.
                obtain.readException();
            }
            catch (final Throwable ex) {
                // The reply is recycled here on failure, and after the Location is read on
                // success; the finally block recycles the request Parcel in every case.
                obtain.recycle();
                throw ex;
            }
            finally {
                d.recycle();
            }
            final Location location = (Location) pi9.a(obtain, Location.CREATOR);
            obtain.recycle();
            return location;
        }
        catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final void i(final fm9 updateData) {
        final Parcel d = this.d();
        int ignored = pi9.a;
        d.writeInt(1);
        updateData.writeToParcel(d, 0);
        this.q(d, 59);
    }

    @Override
    public final void n(final zl9 receiver, final LocationRequest locationRequest, final zk9 callback) {
        final Parcel d = this.d();
        int ignored = pi9.a;
        d.writeInt(1);
        receiver.writeToParcel(d, 0);
        d.writeInt(1);
        locationRequest.writeToParcel(d, 0);
        d.writeStrongBinder(callback);
        this.q(d, 88);
    }

    @Override
    public final void g(final w84 request, final bl9 callback) {
        final Parcel d = this.d();
        final int ignored = pi9.a;
        d.writeInt(1);
        request.writeToParcel(d, 0);
        d.writeStrongBinder(callback);
        this.q(d, 82);
    }

    @Override
    public final void k(final w84 request, final zl9 receiver) {
        final Parcel d = this.d();
        final int ignored = pi9.a;
        d.writeInt(1);
        request.writeToParcel(d, 0);
        d.writeInt(1);
        receiver.writeToParcel(d, 0);
        this.q(d, 90);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
