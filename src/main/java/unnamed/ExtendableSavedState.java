/*
 * Saved state that adds a map from string keys to Bundles to the base state. The parcel holds the
 * base state, then the entry count, then all keys as a string array, then all bundles as a typed
 * array. The parcel constructor reads in exactly the order writeToParcel writes, and CREATOR
 * builds instances through that constructor.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendableSavedState extends SavedStateBase {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR;
    public final StateArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Keys and values are paired by index, so key i belongs with bundle i.
        final int N = source.readInt();
        final String[] keys = new String[N];
        source.readStringArray(keys);
        final Bundle[] values = new Bundle[N];
        source.readTypedArray(values, Bundle.CREATOR);
        this.states = new StateArrayMap<>(N);

        for(int i = 0; i < N; ++i) {
            this.states.put(keys[i], values[i]);
        }

    }

    @Override
    public String toString() {
        // The identity hash in hex tells instances apart in the text.
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        StateArrayMap<String, Bundle> states = this.states;
        int N = states.size;
        dest.writeInt(N);
        String[] keys = new String[N];
        Bundle[] values = new Bundle[N];

        for(int i = 0; i < N; ++i) {
            // The index-ordered walk keeps each key at the same position as its bundle.
            keys[i] = (String)states.keyAt(i);
            values[i] = (Bundle)states.valueAt(i);
        }

        dest.writeStringArray(keys);
        // Bundle.CREATOR on read matches writeTypedArray here; the flags passed are 0, not the
        // caller's flags.
        dest.writeTypedArray(values, 0);
    }

    static {
        Parcelable.Creator creator = (Parcelable.Creator)(new Parcelable.ClassLoaderCreator() {
            @Override
            public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new ExtendableSavedState(in, loader);
            }

            @Override
            public ExtendableSavedState createFromParcel(Parcel in) {
                // Without a class loader, the constructor receives null.
                return new ExtendableSavedState(in, (ClassLoader)null);
            }

            @Override
            public ExtendableSavedState[] newArray(int size) {
                return new ExtendableSavedState[size];
            }
        });
        CREATOR = creator;
    }
}
