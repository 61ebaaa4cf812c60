/*
 * Wraps an inflated AppsIconsBinding and republishes four of its views as fields. Because the
 * constructor is private, the static inflate method is the only way to build one.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.widget.GridView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.AppsIconsBinding;
import app.theme.ThemeInstaller;
import app.ui.binding.SpinnerBinding;

/**
 * ReplaceAppIcons's views: the grid, spinner and banner of activity_apps_icons.
 */
public final class IconWriter {
    public final ConstraintLayout root;
    public final ThemeInstaller adsHolder;
    public final SpinnerBinding loading;
    public final GridView grid;

    private IconWriter(AppsIconsBinding binding) {
        root = binding.root;
        adsHolder = binding.adsHolder;
        // The binding's spinner field is published under the name loading.
        loading = binding.spinner;
        grid = binding.grid;
    }

    public static IconWriter inflate(LayoutInflater inflater) {
        return new IconWriter(AppsIconsBinding.inflate(inflater));
    }
}
