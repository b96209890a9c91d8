/*
 * Keeps an int value in a snapshot-aware record chain and lets it travel in a Parcel by writing
 * and reading that single int. The constructor sets up the records for the current snapshot.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableIndex extends AbstractQuantity implements Parcelable {
   /**
    * Rebuilds an instance from the int written by writeToParcel, so read order matches write
    * order.
    */
   public static final Parcelable.Creator<ParcelableIndex> CREATOR = new Parcelable.Creator() {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         return new ParcelableIndex(parcel.readInt());
      }

      @Override
      public final Object[] newArray(int size) {
         return new ParcelableIndex[size];
      }
   };


   public ParcelableIndex(int time) {
      StateSnapshot snapshot = SnapshotAccess.current();
      // The first record is tagged with the current snapshot's ID.
      AbstractQuantity.Record record = new AbstractQuantity.Record(snapshot.getId(), time);
      // outside the global snapshot an additional record with id 1 is chained
      if (!(snapshot instanceof GlobalStateSnapshot)) {
         record.next = new AbstractQuantity.Record(1L, time);
      }
      this.record = record;
   }

   @Override
   public final int describeContents() {
      // The parcel holds no file descriptors, so no content flags are reported.
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // Only the current value is written, not the record chain; reading it back builds fresh
      // records in the reader's snapshot.
      dest.writeInt(this.getValue());
   }

}
