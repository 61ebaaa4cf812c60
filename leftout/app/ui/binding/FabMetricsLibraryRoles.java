/*
 * Reports the size, padding and layout params of an ExtendedFloatingActionButton in one of two
 * states fixed at construction. Mode 1 reads the button's collapsed size and padding, and any
 * other mode reads its measured size and its c0 and d0 fields. Every method reads the button again
 * on each call, so results follow its latest measure.
 */
package app.ui.binding;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import q6.f_2;

/**
 * Left out of the build: FabMetrics' library role, Material ExtendedFloatingActionButton's Size
 * strategy (package-private internals), merged into the class.
 */
final class FabMetricsLibraryRoles implements f_2 {

    // 1 selects the collapsed metrics, anything else the extended ones
    public final int mode;

    /**
     * The button is read live rather than copied, so any value read before the button is measured
     * reflects that unmeasured state.
     */
    public final ExtendedFloatingActionButton fab;

    FabMetricsLibraryRoles(ExtendedFloatingActionButton fab, int size) {
        this.mode = size;
        this.fab = fab;
    }

    @Override // q6.f_2
    public final int c() {
        switch (this.mode) {
            case 1:
                return this.fab.getCollapsedSize();
            default:
                return this.fab.getMeasuredHeight();
        }
    }

    @Override // q6.f_2
    public final int d() {
        switch (this.mode) {
            case 1:
                return this.fab.getCollapsedPadding();
            default:
                return this.fab.d0;
        }
    }

    @Override // q6.f_2
    public final int e() {
        switch (this.mode) {
            case 1:
                return this.fab.getCollapsedPadding();
            default:
                return this.fab.c0;
        }
    }

    @Override // q6.f_2
    public final ViewGroup.LayoutParams getLayoutParams() {
        switch (this.mode) {
            case 1:
                // A square of the collapsed size on both axes.
                return new ViewGroup.LayoutParams(this.fab.getCollapsedSize(), this.fab.getCollapsedSize());
            default:
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for width and height, so the extended
                // button sizes to its content.
                return new ViewGroup.LayoutParams(-2, -2);
        }
    }

    @Override // q6.f_2
    public final int getWidth() {
        switch (this.mode) {
            case 1:
                return this.fab.getCollapsedSize();
            default:
                ExtendedFloatingActionButton extendedFloatingActionButton = this.fab;
                // The current start and end padding are swapped for c0 and d0: a measured width of
                // 200, padding of 16 and 16, and c0 and d0 of 20 give 200 - 32 + 40 = 208.
                return (extendedFloatingActionButton.getMeasuredWidth() - extendedFloatingActionButton.getPaddingStart()) - extendedFloatingActionButton.getPaddingEnd() + extendedFloatingActionButton.c0 + extendedFloatingActionButton.d0;
        }
    }
}
