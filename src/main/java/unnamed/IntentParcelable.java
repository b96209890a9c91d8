/*
 * Carries a single Intent across a Parcel. writeToParcel opens a header, writes the intent as
 * field 1 with the caller's flags, then closes the header. CREATOR is the factory Android uses to
 * rebuild instances.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentParcelable extends SafeParcelableBase {
    public static final Parcelable.Creator<IntentParcelable> CREATOR = new IntentCreator();
    public final Intent intent;

    public IntentParcelable(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = ParcelAndFontUtils.writeHeaderStart(parcel, 20293);
        ParcelAndFontUtils.writeParcelable(parcel, 1, this.intent, i);
        ParcelAndFontUtils.writeHeaderEnd(parcel, headerStart);
    }
}
