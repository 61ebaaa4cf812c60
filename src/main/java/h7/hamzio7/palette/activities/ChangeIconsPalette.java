/*
 * Reuses the icon-changing screen, hides its default tab row, shows the palette tab row instead,
 * and passes that row's tab changes to a TabSelectedHandler built with 3.
 */
package h7.hamzio7.palette.activities;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import icons.TabSelectedHandler;

import h7.hamzio7.peafowl.activities.icons.ChangeIcons;

public class ChangeIconsPalette extends ChangeIcons {

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        ((TabLayout) binding.defaultTabs).setVisibility(View.GONE);
        ((TabLayout) binding.paletteTabs).setVisibility(View.VISIBLE);

        ((TabLayout) binding.paletteTabs).addOnTabSelectedListener(new TabSelectedHandler(3, this));
    }

}
