/*
 * Lists the installed icon packs in a grid. onCreateView checks each required view and builds the
 * SmallLayoutBinding. It then sizes the grid's columns for the activity and fills a ThemeAdapter
 * with the packs that IconPackLoader finds. It shows the view in binding.second when there are
 * none, then asks IconPackHandler to refresh. Taps go through the fragment's IconItemListener, and
 * the binding is cleared in onDestroyView.
 */
package h7.hamzio7.peafowl.activities.icons.changeIconsNew.ui.custom;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;


import androidx.fragment.app.Fragment;

import colors.ColorUtils;
import databinding.SmallLayoutBinding;

import h7.hamzio.emuithemeotg.R;

import app.listeners.IconItemListener;

import java.util.ArrayList;

import app.adapters.ThemeAdapter;

import app.ui.binding.SpinnerBinding;

import app.iconpack.IconPackHandler;

import app.navigation.ActivityNavigator;

import app.theme4.IconPackLoader;

public class Custom extends Fragment {

    /**
     * Assigned in onCreateView and null after onDestroyView; binding.first is read as the grid and
     * binding.second as a SpinnerBinding.
     */
    public SmallLayoutBinding binding;

    public ThemeAdapter adapter;

    public Handler handler;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_icons_custom, container, false);

        // Bind the layout's views; a missing one is reported by its resource name
        int missingId = R.id.icons_grid;
        GridView iconsGrid = (GridView) ColorUtils.findChildViewById(view, R.id.icons_grid);
        // The labelled block lets a missing loading view break out to the outer throw, which names
        // it through missingId, while a missing child of the install view is thrown from inside
        // using the install view's resources.
        bind: {
            if (iconsGrid != null) {
                missingId = R.id.install;
                View install = ColorUtils.findChildViewById(view, R.id.install);
                if (install != null) {
                    // Looked up inside install rather than the root, so a missing img_no_icon_pack
                    // or txt_wait gets its own throw just below.
                    int missingInstallId = R.id.img_no_icon_pack;
                    if (ColorUtils.findChildViewById(install, R.id.img_no_icon_pack) != null) {
                        LinearLayout installLayout = (LinearLayout) install;
                        if (ColorUtils.findChildViewById(install, R.id.txt_wait) != null) {
                            SpinnerBinding installBinding = new SpinnerBinding(installLayout);
                            missingId = R.id.loading;
                            View loadingView = ColorUtils.findChildViewById(view, R.id.loading);
                            if (loadingView != null) {
                                SpinnerBinding loadingBinding = SpinnerBinding.bind(loadingView);
                                binding = new SmallLayoutBinding((ConstraintLayout) view, iconsGrid, installBinding,
                                        loadingBinding, (byte) 0);

                                // The column count depends on the host activity, so it is set
                                // here, once the fragment is attached, rather than in the layout.
                                iconsGrid.setNumColumns(ActivityNavigator.getColumnCount(requireActivity()));

                                handler = new Handler();

                                // iconListener is a field initializer, so it already exists here:
                                // fields are initialised when the fragment is constructed, before
                                // any lifecycle call.
                                adapter = new ThemeAdapter(requireContext(), IconPackLoader.getInstalledIconPacks(requireContext()), iconListener);

                                // With zero installed packs the view in binding.second is made
                                // visible, and otherwise it keeps the visibility from the layout.
                                if (((ArrayList) adapter.host).size() == 0) {
                                    ((SpinnerBinding) binding.second).rootView.setVisibility(View.VISIBLE);
                                }

                                ((GridView) binding.first).setAdapter(adapter);

                                IconPackHandler.getInstance().refresh(true, true);

                                return (ConstraintLayout) binding.root;
                            }
                            break bind;
                        }
                        missingInstallId = R.id.txt_wait;
                    }
                    String resourceName = install.getResources().getResourceName(missingInstallId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropped so the view tree is not held after the view is destroyed, since the fragment
        // object can outlive its view.
        binding = null;
    }

    /**
     * Built with this fragment at construction time, before onCreateView hands it to the adapter.
     */
    public final IconItemListener iconListener =
            new IconItemListener(this);
}
