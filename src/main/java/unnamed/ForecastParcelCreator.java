/*
 * Parcelable creator that reads a ForecastParcel from a parcel in safe-parcel form. After the
 * object header, it reads tagged fields up to the header's end position, assigning each known id
 * and skipping the others. Fields that are absent keep null, false or 0, and the end check
 * confirms the read stopped exactly at the end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ForecastParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ForecastInfo forecastInfo = null;
        int[] iArrCreateIntArray = null;
        int[] iArrCreateIntArray2 = null;
        boolean zReadBoolean = false;
        boolean zReadBoolean2 = false;
        int intValue = 0;
        // Fields may arrive in any order; each loop step consumes one field header and its
        // payload.
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (i & 65535) {
                case 1:
                    forecastInfo = SafeParcelReader.createParcelable(parcel, i, ForecastInfo.CREATOR);
                    break;
                case 2:
                    zReadBoolean = SafeParcelReader.readBoolean(parcel, i);
                    break;
                case 3:
                    zReadBoolean2 = SafeParcelReader.readBoolean(parcel, i);
                    break;
                case 4:
                    int iReadSize2 = SafeParcelReader.readSize(parcel, i);
                    // The position after the size read is where the array payload starts; jumping
                    // to that position plus the size lands on the next header, however far
                    // createIntArray read. A size of 0 means the array was written as null.
                    int iDataPosition = parcel.dataPosition();
                    if (iReadSize2 != 0) {
                        iArrCreateIntArray = parcel.createIntArray();
                        parcel.setDataPosition(iDataPosition + iReadSize2);
                    } else {
                        iArrCreateIntArray = null;
                    }
                    break;
                case 5:
                    intValue = SafeParcelReader.readInt(parcel, i);
                    break;
                case 6:
                    int iReadSize3 = SafeParcelReader.readSize(parcel, i);
                    int iDataPosition2 = parcel.dataPosition();
                    if (iReadSize3 != 0) {
                        iArrCreateIntArray2 = parcel.createIntArray();
                        parcel.setDataPosition(iDataPosition2 + iReadSize3);
                    } else {
                        iArrCreateIntArray2 = null;
                    }
                    break;
                default:
                    // Unknown ids are skipped by their size, so parcels that carry extra fields
                    // can still be read.
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ForecastParcel(forecastInfo, zReadBoolean, zReadBoolean2, iArrCreateIntArray, intValue, iArrCreateIntArray2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ForecastParcel[i];
    }
}
