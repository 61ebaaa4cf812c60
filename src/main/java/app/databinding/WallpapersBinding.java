/*
 * Wraps the inflated activity_wallpapers layout in typed fields, and inflate is the only way to
 * build one. The private constructor finds each view once and casts the root. It wraps the
 * included spinner and error view in their bindings and hands the ads view to a ThemeInstaller.
 */
package app.databinding;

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
 * The views of activity_wallpapers: the grid of categories or wallpapers with its spinner and error
 * view, the own-image button and the banner.
 */
public final class WallpapersBinding {
    public final ConstraintLayout root;
    public final ExtendedFloatingActionButton fab;
    public final GridView gridView;
    public final ThemeInstaller packHolder;
    public final SpinnerBinding spinner;
    public final ErrorViewBinding bottomBar;

    private WallpapersBinding(View view) {
        // The cast needs the layout's root element to be a ConstraintLayout.
        root = (ConstraintLayout) view;
        fab = view.findViewById(R.id.fab);
        gridView = view.findViewById(R.id.grid);
        packHolder = new ThemeInstaller(5, view.findViewById(R.id.ads));
        spinner = SpinnerBinding.bind(view.findViewById(R.id.spinner));
        bottomBar = ErrorViewBinding.bind(view.findViewById(R.id.error_view));
    }

    public static WallpapersBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and unattached, so the caller sets root as the content.
        return new WallpapersBinding(inflater.inflate(R.layout.activity_wallpapers, null, false));
    }
}
