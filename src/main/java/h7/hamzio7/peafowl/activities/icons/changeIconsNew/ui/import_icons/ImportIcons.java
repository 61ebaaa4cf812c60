package h7.hamzio7.peafowl.activities.icons.changeIconsNew.ui.import_icons;

import app.themes.ThemeClickListener2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.themes.TaskDispatcher;

import e.a_2;

import f1.o_2;
import f1.r_2;
import f1.s_2;
import f1.v_2;

import g.h;

import colors.ColorUtils;

import h7.hamzio.emuithemeotg.R;

import app.ads.PackHolder;

import app.iconpack.IconPackHandler;

import java.util.concurrent.atomic.AtomicReference;

import app.appset.PurchaseRequest;

import app.ui.binding.SpinnerBinding;

/**
 * Fragment that lets the user pick icons to import, through a button or by tapping the image.
 */
public class ImportIcons extends v_2 {

    public PurchaseRequest binding;

    public final o_2 pickLauncher;

    public PackHolder importer;

    public final ThemeClickListener2 clickListener;

    /**
     * Registration happens in the constructor because the guard below throws once k exceeds 1, as
     * its message states.
     */
    public ImportIcons() {
        a_2 contract = new a_2(1);
        TaskDispatcher resultCallback = new TaskDispatcher(9, this);
        r_2 registryProvider = new r_2(this);
        if (k > 1) {
            throw new IllegalStateException("Fragment " + this
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        // The same reference goes to both registration and pickLauncher, so they share whatever it
        // holds.
        AtomicReference reference = new AtomicReference<>();
        s_2 registration = new s_2(this, registryProvider, reference, contract, resultCallback);
        // With k at 0 or more, registration runs now; otherwise it is queued in d0 to run later.
        if (k >= 0) {
            registration.a();
        } else {
            d0.add(registration);
        }
        pickLauncher = new o_2(reference);
        // One listener instance serves both the image and the button.
        clickListener = new ThemeClickListener2(11, this);
    }

    @Override
    public final View v(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_icons_import, container, false);

        // Bind the layout's views; a missing one is reported by its resource name
        int missingId = R.id.btn_import;
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) ColorUtils.findChildViewById(view, R.id.btn_import);
        if (button != null) {
            missingId = R.id.img_import;
            ImageView image = (ImageView) ColorUtils.findChildViewById(view, R.id.img_import);
            if (image != null) {
                missingId = R.id.loading;
                View loadingView = ColorUtils.findChildViewById(view, R.id.loading);
                if (loadingView != null) {
                    SpinnerBinding loading = SpinnerBinding.bind(loadingView);
                    // txt_import is only checked for presence; it is not stored in the binding.
                    if (ColorUtils.findChildViewById(view, R.id.txt_import) != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;
                        binding = new PurchaseRequest(layout, button, image, loading);

                        h activity = H();
                        // A new importer is built each time the view is created, after the binding
                        // exists.
                        importer = new PackHolder(activity, pickLauncher, new r_2(this));

                        ((ImageView) binding.image).setOnClickListener(clickListener);

                        ((ExtendedFloatingActionButton) binding.button).setOnClickListener(clickListener);

                        IconPackHandler.getInstance().refresh(true, true);

                        return layout;
                    }
                    // Reached only when every other view was found and txt_import is missing.
                    missingId = R.id.txt_import;
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);

    }

    @Override
    public final void w() {
        N = true;
        // binding is null from here on, so any code that reads it later must handle null.
        binding = null;
    }
}
