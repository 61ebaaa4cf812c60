/*
 * Checks that an already inflated view holds the spin_kit SpinKitView and the txt_wait TextView,
 * then keeps only the root as a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import colors.ColorUtils;

import com.github.ybq.android.spinkit.SpinKitView;

import h7.hamzio.emuithemeotg.R;

public final class SpinnerBinding {
    public final LinearLayout rootView;

    public SpinnerBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static SpinnerBinding bind(View view) {
        // i2 names the lookup in progress, so a missing txt_wait is reported as R.id.txt_wait even
        // though the spinner was found.
        int i2 = R.id.spin_kit;
        if ((SpinKitView) ColorUtils.findChildViewById(view, R.id.spin_kit) != null) {
            i2 = R.id.txt_wait;
            if ((TextView) ColorUtils.findChildViewById(view, R.id.txt_wait) != null) {
                // Neither child is stored, and the view passed in must itself be a LinearLayout or
                // this cast throws.
                return new SpinnerBinding((LinearLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
