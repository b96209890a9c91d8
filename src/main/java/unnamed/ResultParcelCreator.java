/*
 * Rebuilds a ParcelResult from a parcel. It validates the object header to get the end position,
 * then reads tagged fields until that position. A bundle, a features array, an int value and an
 * extra are filled by field number 1 to 4, and any other number is skipped.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcelCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int m = ParcelReader.validateObjectHeader(parcel);
		Bundle bundle = null;
		Feature[] featureArr = null;
		ParcelableExtra extra = null;
		int i = 0;
		while (parcel.dataPosition() < m) {
			int readInt = parcel.readInt();
			// The cast to char keeps only the low 16 bits of the header word as the field number.
			// The full word is still passed to each reader.
			switch ((char) readInt) {
				case 1:
					bundle = ParcelReader.createBundle(parcel, readInt);
					break;
				case 2:
					featureArr = ParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
					break;
				case 3:
					i = ParcelReader.readInt(parcel, readInt);
					break;
				case 4:
					extra = ParcelReader.createParcelable(parcel, readInt, ParcelableExtra.CREATOR);
					break;
				default:
					ParcelReader.skipUnknownField(parcel, readInt);
					break;
			}
		}
		ParcelReader.ensureAtEnd(parcel, m);
		// Fields missing from the parcel keep their defaults: null for bundle, features and extra,
		// and 0 for value.
		ParcelResult result = new ParcelResult(0);
		result.bundle = bundle;
		result.features = featureArr;
		result.value = i;
		result.extra = extra;
		return result;
	}

	@Override // android.os.Parcelable.Creator
	public final Object[] newArray(int i) {
		return new ParcelResult[i];
	}
}
