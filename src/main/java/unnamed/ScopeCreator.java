/*
 * Parcelable creator that rebuilds a Scope from a parcel of tagged fields, and creates typed
 * arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel p) {
        int end = ParcelReader.readHeader(p);
        String scopeUri = null;
        // If either field is missing, the Scope is built with a null string and 0.
        int i = 0;

        while (p.dataPosition() < end) {
            int header = p.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; field 1 is the
            // integer, field 2 the string, and any other id is skipped.
            char fieldId = (char) header;
            switch (fieldId) {
                case 1: {
                    i = ParcelReader.readInteger(p, header);
                    break;
                }
                case 2: {
                    scopeUri = ParcelReader.readString(p, header);
                    break;
                }
                default: {
                    ParcelReader.skipUnknownField(p, header);
                }
            }
        }

        ParcelReader.finishHeader(p, end);
        return new Scope(i, scopeUri);
    }

    @Override
    public final Object[] newArray(int p) {
        return new Scope[p];
    }
}
