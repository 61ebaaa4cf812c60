/*
 * Saved view state that carries one checked flag through a parcel; writeToParcel adds the flag
 * after the superclass state, and CREATOR rebuilds instances from a parcel.
 */
package app.theme;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import common.SavedStateCreator;

/** Saved view state holding a checked flag. */
public final class CheckedSavedState extends View.BaseSavedState {
    public boolean checked;

    public CheckedSavedState(Parcel source) {
        super(source);
    }

    public CheckedSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The flag is stored as one byte, 1 for true and 0 for false, after the superclass fields.
        out.writeByte((byte) (checked ? 1 : 0));
    }

    public static final Parcelable.Creator<CheckedSavedState> CREATOR = new SavedStateCreator(9);
}
