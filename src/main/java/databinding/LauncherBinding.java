/*
 * Holds views that the caller has already found and passed in; nothing is looked up here.
 * LauncherCallback fills the category list and toggles assetsLayoutMain, and TaskCallback hides
 * progressBar2 once the apps are loaded.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/** View binding of layout launcher, included in activity_launcher. */
public final class LauncherBinding {
    public final CoordinatorLayout root;
    /**
     * Shown only while the loaded list of categories is empty.
     */
    public final LinearLayout assetsLayoutMain;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ProgressBar progressBar2;
    public final RecyclerView rvCategories, rvCategory;
    public final Toolbar toolbarLauncher;

    public LauncherBinding(CoordinatorLayout root, AppBarLayout appbarLauncher, LinearLayout assetsLayoutMain,
                           ProgressBar assetsProgressMain, CollapsingToolbarLayout collapsingToolbar, ProgressBar progressBar2,
                           RecyclerView rvCategories, RecyclerView rvCategory, Toolbar toolbarLauncher) {
        this.root = root;
        this.assetsLayoutMain = assetsLayoutMain;
        this.collapsingToolbar = collapsingToolbar;
        this.progressBar2 = progressBar2;
        this.rvCategories = rvCategories;
        this.rvCategory = rvCategory;
        this.toolbarLauncher = toolbarLauncher;
    }
}
