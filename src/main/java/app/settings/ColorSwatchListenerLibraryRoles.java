package app.settings;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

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
