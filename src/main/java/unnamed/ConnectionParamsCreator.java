/*
 * Writes and reads ConnectionParams in a tagged-field parcel format. Each field goes under a
 * numeric id inside one header block. Reading walks the fields until the block end, so the order
 * of fields does not matter and unknown ids are skipped. writeToParcel and createFromParcel must
 * use the same id for each field. Neither side uses id 9.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ConnectionParamsCreator implements Parcelable.Creator {
    public static void writeToParcel(ConnectionParams connectionParams, Parcel parcel, int i) {
        // The value returned here must be handed to writeHeaderEnd after the last field so that
        // the block is closed.
        int header = ParcelAndFontUtils.writeHeaderStart(parcel, 20293);
        int i1 = connectionParams.versionCode;
        // Each int field is written as a header pair of its id and 4, matching the four bytes
        // writeInt then writes; versionCode is id 1.
        ParcelAndFontUtils.writeShortPair(parcel, 1, 4);
        parcel.writeInt(i1);
        i1 = connectionParams.serviceId;
        ParcelAndFontUtils.writeShortPair(parcel, 2, 4);
        parcel.writeInt(i1);
        i1 = connectionParams.connectionType;
        ParcelAndFontUtils.writeShortPair(parcel, 3, 4);
        parcel.writeInt(i1);
        // Object fields go through helpers that take the field id and write their own header.
        ParcelAndFontUtils.writeString(parcel, 4, connectionParams.callingPackage);
        ParcelAndFontUtils.writeBinder(parcel, 5, connectionParams.callbackBinder);
        // The parcelable flags argument i is passed on to the nested parcelables.
        ParcelAndFontUtils.writeParcelableArray(parcel, 6, connectionParams.scopes, i);
        ParcelAndFontUtils.writeBundle(parcel, 7, connectionParams.extras);
        ParcelAndFontUtils.writeParcelable(parcel, 8, connectionParams.account, i);
        // Id 9 is left out; features and legacyFeatures take ids 10 and 11.
        ParcelAndFontUtils.writeParcelableArray(parcel, 10, connectionParams.features, i);
        ParcelAndFontUtils.writeParcelableArray(parcel, 11, connectionParams.legacyFeatures, i);
        // Booleans are stored as the ints 1 or 0 under the same 4-byte header as plain ints.
        boolean z = connectionParams.useAndroidId;
        ParcelAndFontUtils.writeShortPair(parcel, 12, 4);
        parcel.writeInt(z ? 1 : 0);
        i1 = connectionParams.sessionId;
        ParcelAndFontUtils.writeShortPair(parcel, 13, 4);
        parcel.writeInt(i1);
        z = connectionParams.isInternal;
        ParcelAndFontUtils.writeShortPair(parcel, 14, 4);
        parcel.writeInt(z ? 1 : 0);
        ParcelAndFontUtils.writeString(parcel, 15, connectionParams.authApiKey);
        // Closes the block opened at the start, so every field must be written before this call.
        ParcelAndFontUtils.writeHeaderEnd(parcel, header);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // readHeader returns the data position where this object's block ends, and the loop below
        // stops there.
        int end = ParcelReader.readHeader(parcel);
        // These starting values stay for any field missing from the parcel: an empty Bundle, zero
        // ints, false booleans, null references, and the default scope and feature arrays.
        Bundle bundle = new Bundle();
        boolean z = false;
        int i = 0;
        IBinder iBinder = null;
        String str = null;
        String str2 = null;
        Account account = null;
        boolean z2 = false;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        Scope[] scopeArr = ConnectionParams.DEFAULT_SCOPES;
        Feature[] featureArr = ConnectionParams.DEFAULT_FEATURES;
        // legacyFeatures starts from the same default array as features, so a parcel lacking both
        // ids gives the same array for both.
        Feature[] featureArr2 = featureArr;
        while (parcel.dataPosition() < end) {
            // The whole header int is passed on to each reader, not just the id taken from it
            // below.
            int position = parcel.readInt();
            // The field id is held in the low 16 bits of the field header
            switch (position & 0xFFFF) {
                // Ids 1 to 3 fill versionCode, serviceId and connectionType, which are also the
                // first three constructor arguments.
                case 1:
                    i2 = ParcelReader.readInt(parcel, position);
                    break;
                case 2:
                    i3 = ParcelReader.readInt(parcel, position);
                    break;
                case 3:
                    i4 = ParcelReader.readInt(parcel, position);
                    break;
                case 4:
                    str = ParcelReader.readString(parcel, position);
                    break;
                case 5:
                    iBinder = ParcelReader.readBinder(parcel, position);
                    break;
                case 6:
                    scopeArr = (Scope[]) ParcelReader.readParcelableArray(parcel, position, Scope.CREATOR);
                    break;
                case 7:
                    bundle = ParcelReader.readBundle(parcel, position);
                    break;
                case 8:
                    account = ParcelReader.readParcelable(parcel, position, Account.CREATOR);
                    break;
                case 10:
                    featureArr = (Feature[]) ParcelReader.readParcelableArray(parcel, position, Feature.CREATOR);
                    break;
                case 11:
                    featureArr2 = (Feature[]) ParcelReader.readParcelableArray(parcel, position, Feature.CREATOR);
                    break;
                case 12:
                    z = ParcelReader.readBoolean(parcel, position);
                    break;
                case 13:
                    i = ParcelReader.readInt(parcel, position);
                    break;
                case 14:
                    z2 = ParcelReader.readBoolean(parcel, position);
                    break;
                case 15:
                    str2 = ParcelReader.readString(parcel, position);
                    break;
                // Any id not listed, including 9, is skipped, so parcels that carry extra fields
                // still parse.
                default:
                    ParcelReader.skipUnknownField(parcel, position);
                    break;
            }
        }
        // Checks that reading ended at the block end taken from the header.
        ParcelReader.ensureEnd(parcel, end);
        // The arguments follow the field ids: 12 (useAndroidId) and 13 (sessionId) come after the
        // two feature arrays, then 14 and 15.
        return new ConnectionParams(i2, i3, i4, str, iBinder, scopeArr, bundle, account, featureArr, featureArr2, z, i, z2, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionParams[i];
    }
}
