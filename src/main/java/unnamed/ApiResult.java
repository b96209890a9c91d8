/*
 * Parcelable result that carries a version, a status code and an optional Intent, and reports
 * Status.h for status code zero and Status.j for anything else. writeToParcel writes the three
 * fields inside a header block, and the static CREATOR is the Parcelable factory for this type.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class ApiResult extends AbstractSafeParcelable implements StatusResult {
    public final int version;
    public final int statusCode;
    public final Intent intent;

    public ApiResult(int version, int statusCode, Intent intent) {
        this.version = version;
        this.statusCode = statusCode;
        this.intent = intent;
    }

    @Override
    public final Status getStatus() {
        if (this.statusCode == 0) return Status.h;
        return Status.j;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = ParcelAndFontUtils.writeHeaderStart(parcel, 20293);
        // Field ids 1, 2 and 3 hold version, status code and intent; writeHeaderEnd below closes
        // the block using the value returned by writeHeaderStart.
        ParcelAndFontUtils.writeShortPair(parcel, 1, 4);
        parcel.writeInt(version);
        ParcelAndFontUtils.writeShortPair(parcel, 2, 4);
        parcel.writeInt(statusCode);
        ParcelAndFontUtils.writeParcelable(parcel, 3, intent, flags);
        ParcelAndFontUtils.writeHeaderEnd(parcel, beginObjectHeader);
    }

    public ApiResult() {
        // Default result: version 2 and status code 0, so getStatus gives Status.h, with no
        // intent.
        this(2, 0, null);
    }

    public static final Parcelable.Creator<ApiResult> CREATOR = new ApiResultCreator();
}
