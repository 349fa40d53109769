/*
 * Extends a view's saved state with a map of named Bundles and carries them through a Parcel.
 * writeToParcel writes the parent state, then the entry count, then keys and Bundles as parallel
 * arrays. The private parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {
    public final SimpleArrayMap<String, Bundle> states;
    /**
     * The overload without a loader passes a null class loader to the parcel constructor.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {


        @Override
        public ExtendableSavedState createFromParcel(Parcel source, ClassLoader loader) {
            return new ExtendableSavedState(source, loader);
        }
        @Override
        public ExtendableSavedState createFromParcel(Parcel p) {
            return new ExtendableSavedState(p, null);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }


    };

    @Override
    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + states + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        int n = states.size();
        dest.writeInt(n);
        String[] keys = new String[n];
        Bundle[] values = new Bundle[n];
        // Copying by index keeps keys and values aligned: entry i's key and its Bundle share
        // position i.
        for (int i = 0; i < n; i++) {
            keys[i] = states.keyAt(i);
            values[i] = states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(values, 0);
    }
    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        states = new SimpleArrayMap<>();
    }

    private ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // The count comes first, so both arrays are sized exactly to what was written before they
        // are read into.
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] values = new Bundle[size];
        source.readTypedArray(values, Bundle.CREATOR);
        states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            states.put(keys[i], values[i]);
        }
    }
}
