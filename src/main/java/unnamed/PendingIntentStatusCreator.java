/*
 * Rebuilds a BinderRequestParcel from a parcel laid out as tagged fields. It reads the header to
 * find where the object ends, then reads field headers one by one until that point, keeping the
 * known fields and skipping the others.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentStatusCreator implements Parcelable.Creator<BinderRequestParcel> {
    @Override
    public final BinderRequestParcel[] newArray(int i) {
        return new BinderRequestParcel[i];
    }

    @Override
    public final BinderRequestParcel createFromParcel(Parcel parcel) {
        // m is the end position, used both as the loop bound and in the final consumption check.
        int m = ParcelReader.readHeader(parcel);
        int iI = 0;
        IBinder iBinderH = null;
        IBinder iBinderH2 = null;
        PendingIntent pendingIntent = null;
        String strC = null;
        // Fields may come in any order; a missing one keeps 0 or null, and a repeated id
        // overwrites the earlier value.
        while (parcel.dataPosition() < m) {
            int i = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch ((char) i) {
                case 1:
                    iI = ParcelReader.readIntField(parcel, i);
                    break;
                case 2:
                    iBinderH = ParcelReader.readBinderField(parcel, i);
                    break;
                case 3:
                    iBinderH2 = ParcelReader.readBinderField(parcel, i);
                    break;
                case 4:
                    pendingIntent = (PendingIntent) ParcelReader.readParcelableField(parcel, i, PendingIntent.CREATOR);
                    break;
                // Field 5 is skipped like unknown ids, so its contents are not kept.
                case 5:
                default:
                    ParcelReader.skipField(parcel, i);
                    break;
                case 6:
                    strC = ParcelReader.readStringField(parcel, i);
                    break;
            }
        }
        ParcelReader.checkConsumed(parcel, m);
        return new BinderRequestParcel(iI, iBinderH, iBinderH2, pendingIntent, strC);
    }
}
