/*
 * Parcelable result of a list of names and an optional message, whose status is decided only by
 * whether a message is present. writeToParcel writes field 1 (the names, only when non-null) and
 * field 2 (the message) inside one outer header, and CREATOR must read those same field ids back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class StatusResult extends AbstractSafeParcelable implements HasStatus {
    public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator();
    public final List names;
    public final String message;

    public StatusResult(String message, ArrayList names) {
        this.names = names;
        this.message = message;
    }

    @Override
    public final Status getStatus() {
        String str = this.message;
        // Any non-null message, even an empty one, yields Status.h; only a null message yields
        // Status.j.
        if (str != null) {
            return Status.h;
        }
        return Status.j;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The outer header's start position is kept so its end can be closed after both fields are
        // written.
        int start = ParcelAndFontUtils.writeHeaderStart(parcel, 20293);
        List list = this.names;
        // A null list writes no field 1 at all, so the reader must allow it to be absent.
        if (list != null) {
            int start2 = ParcelAndFontUtils.writeHeaderStart(parcel, 1);
            parcel.writeStringList(list);
            ParcelAndFontUtils.writeHeaderEnd(parcel, start2);
        }
        ParcelAndFontUtils.writeString(parcel, 2, this.message);
        ParcelAndFontUtils.writeHeaderEnd(parcel, start);
    }
}
