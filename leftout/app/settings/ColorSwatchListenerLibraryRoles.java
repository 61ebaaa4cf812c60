package app.settings;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Shared listener for two kinds of target. When target is an EditColorsSheet, mode picks the color
 * slot: 0 accent, 1 background, 2 actionbar. When target is a SideSheetBehavior, mode is handed to
 * it. Pairing a mode with the wrong target fails with ClassCastException.
 */
/**
 * Left out of the build: ColorSwatchListener's library role, Material SideSheetBehavior's
 * accessibility command (an androidx.core AccessibilityViewCommand), merged into the class.
 */
final class ColorSwatchListenerLibraryRoles implements q0.q_2 {
    int mode;
    Object target;

    /**
     * Always consumes the event. This path requires target to be a SideSheetBehavior.
     */
    @Override
    public final boolean e(View view) {
        ((SideSheetBehavior) this.target).v(this.mode);
        return true;
    }

}
