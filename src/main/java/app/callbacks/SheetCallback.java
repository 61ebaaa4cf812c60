package app.callbacks;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Told when a bottom sheet is shown; mode 2 (the upgrade sheet) opens it fully, so that both of its
 * buttons are in view.
 */
public final class SheetCallback implements DialogInterface.OnShowListener {
    public final int mode;
    public final Object sheet;

    public SheetCallback(int mode, Object sheet) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (mode == 2) {
            ((BottomSheetDialog) dialog).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
