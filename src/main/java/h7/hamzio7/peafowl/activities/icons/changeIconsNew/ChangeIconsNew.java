/*
 * Hosts the icon-changing screens: onCreate inflates the activity layout, checks that the nav host
 * and the bottom navigation view exist, then sets the content view, starts fetching the icons
 * database JSON with a DbCallback holding a main-thread Handler, and wires the bottom bar to a
 * NavController built from the mobile_navigation graph. A missing view ends creation with a
 * NullPointerException that names it. The nested IconPackMode enum gives each icon set a numeric
 * code.
 */
package h7.hamzio7.peafowl.activities.icons.changeIconsNew;

import app.themes.TaskDispatcher;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.iconsdb.DbCallback;

import colors.ColorUtils;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.base.ads.AdsActivity;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;

import app.iconpack.IconPackHandler;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.ui.NavigationUI;

import app.theme3.BitmapUtils;

public class ChangeIconsNew extends AdsActivity {

    public static final int initialIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        // Stays null if the nav host fragment is not found, and then the bottom bar is left
        // unwired.
        NavController navController = null;
        View view = layoutInflater.inflate(R.layout.activity_change_icons_new, null, false);
        ConstraintLayout layout = (ConstraintLayout) view;

        // Bind the layout's views; a missing one is reported by its resource name
        int missingId = R.id.nav_host_fragment_activity_change_icons_new;
        if (ColorUtils.findChildViewById(view, R.id.nav_host_fragment_activity_change_icons_new) != null) {
            BottomNavigationView navView = (BottomNavigationView) ColorUtils.findChildViewById(view, R.id.nav_view);
            if (navView != null) {
                // Called before any fragment is attached, and its return value is not kept.
                IconPackHandler.getInstance();
                // A no-argument Handler binds to the looper of the thread that creates it, which
                // here is the main thread.
                Handler handler = new Handler();
                // Set before the nav host fragment is looked up below, since that lookup goes
                // through the activity's fragment manager by container id.
                setContentView(layout);

                // Fetch Db Json
                BitmapUtils.fetchJson(
                        "https://content.example/testings/raw/master/%23peafowl/icons_new/db.json",
                        new DbCallback(handler));

                NavHostFragment navFragment =
                        (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_change_icons_new);

                if (navFragment != null) {
                    navController = navFragment.getNavController();

                    NavGraph navGraph =
                            navController.getNavInflater().inflate(R.xml.mobile_navigation);
                    // The graph is set with null start arguments, so the start destination comes
                    // from mobile_navigation itself.
                    navController.setGraph(navGraph, null);
                }

                if (navController != null) {
                    // Keep the selected item in sync with the current destination
                    NavigationUI.setupWithNavController(navView, navController);
                    // Set after setupWithNavController, so it replaces the item listener that call
                    // installed, and taps go to TaskDispatcher(14, navController) instead.
                    navView.setOnItemSelectedListener(new TaskDispatcher(14, navController));
                }

                Base_GMSInAppBilling.setToolbarTitle(getSupportActionBar(), getString(R.string.icons),
                        Color.parseColor("#ff313135"));
                // Returning here skips the throw below, which runs only when a view check failed.
                return;
            }
            // Reached only when the nav host exists but the bottom bar does not, so the error
            // names nav_view rather than the nav host.
            missingId = R.id.nav_view;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The icon set a theme uses, stored by name under "IconsMode". The screens compare its code:
     * 2 names the icons by package, 4 is drawn from the palette, 5 is the default set.
     */
    public enum IconPackMode {
        ADAPTIVE(1), CUSTOM(2), SHAPELESS(3), PALETTE(4), DEFAULT_PEAFOWL(5);

        /**
         * Runs from 1 to 5 in declaration order, while ordinal() would give 0 to 4, so stored
         * modes must be compared by code, not by ordinal.
         */
        public final int code;

        IconPackMode(int code) {
            this.code = code;
        }
    }
}
