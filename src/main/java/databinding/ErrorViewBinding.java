package databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import h7.hamzio.emuithemeotg.R;

/**
 * Binding of the error view (layout error_view) that the gallery and the asset screens include:
 * its root and its retry button.
 */
public final class ErrorViewBinding {
    public final LinearLayout root;
    public final ExtendedFloatingActionButton retry;

    public ErrorViewBinding(LinearLayout root, ExtendedFloatingActionButton retry) {
        this.root = root;
        this.retry = retry;
    }

    public static ErrorViewBinding bind(View view) {
        ExtendedFloatingActionButton retry = view.findViewById(R.id.retry);
        if (retry == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.retry)));
        }
        return new ErrorViewBinding((LinearLayout) view, retry);
    }
}
