/*
 * Holds the launcher layout views that callers use: the root, the extended floating action button
 * and the included launcher binding.
 */
package layouts;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import databinding.LauncherBinding;

/** View binding of layout activity_launcher. */
public final class MainBinding {
    public final ConstraintLayout root;
    public final ExtendedFloatingActionButton fab;
    public final LauncherBinding includeLauncher;

    /**
     * Of the arguments, only root, fab and includeLauncher are kept.
     */
    public MainBinding(ConstraintLayout root, AdView adView2, ConstraintLayout launcherRoot,
                       ExtendedFloatingActionButton fab, LauncherBinding includeLauncher) {
        this.root = root;
        this.fab = fab;
        this.includeLauncher = includeLauncher;
    }
}
