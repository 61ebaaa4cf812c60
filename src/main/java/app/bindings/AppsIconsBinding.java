/*
 * Wraps the inflated activity_apps_icons layout in typed fields. The static inflate factory
 * inflates the layout without a parent, and the private constructor looks up each view once. It
 * wraps the included spinner and error view in their own bindings and hands the ads view to a
 * ThemeInstaller.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.theme.ThemeInstaller;
import app.ui.binding.SpinnerBinding;
import databinding.ErrorViewBinding;
import h7.hamzio.emuithemeotg.R;

/**
 * The views of activity_apps_icons: a grid with its spinner, error view and action button, above
 * the banner (AppsIcons and ReplaceIcons).
 */
public final class AppsIconsBinding {
    public final ConstraintLayout root;
    public final ThemeInstaller adsHolder;
    public final ExtendedFloatingActionButton actionButton;
    public final GridView grid;
    public final SpinnerBinding spinner;
    public final ErrorViewBinding bottomBar;

    private AppsIconsBinding(View view) {
        // The cast requires the layout's root element to be a ConstraintLayout.
        root = (ConstraintLayout) view;
        adsHolder = new ThemeInstaller(5, view.findViewById(R.id.ads));
        actionButton = view.findViewById(R.id.action_button);
        grid = view.findViewById(R.id.grid);
        spinner = SpinnerBinding.bind(view.findViewById(R.id.spinner));
        bottomBar = ErrorViewBinding.bind(view.findViewById(R.id.error_view));
    }

    public static AppsIconsBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached, and the
        // caller sets it as content.
        return new AppsIconsBinding(inflater.inflate(R.layout.activity_apps_icons, null, false));
    }
}
