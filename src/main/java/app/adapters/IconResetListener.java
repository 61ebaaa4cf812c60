/*
 * Handles a tap on an app row's delete button. It removes the custom icon PNGs saved under the
 * row's two names in the icons directory. It then asks the activity's icon list to redraw, so the
 * row falls back to the icon it shows without a saved file.
 */
package app.adapters;

import android.view.View;

import app.theme3.ThemeUtils;
import app.theme3.ThemeFiles;

import h7.hamzio7.peafowl.activities.icons.ReplaceIcons;

import java.io.File;

  public final class IconResetListener implements View.OnClickListener {
        public final InstalledAppsAdapter adapter;
       public final  String iconName , iconPackName;

        public IconResetListener(InstalledAppsAdapter adapter,
                                          String iconName,
                                          String iconPackName) {
            this.adapter = adapter;
            this.iconName = iconName;
            this.iconPackName = iconPackName;
        }

        @Override
        public final void onClick(View v) {
            // The activity is reached through the adapter's listener. It supplies both the icons
            // directory and the list adapter to refresh.
            ReplaceIcons listener = adapter.listener.activity;
            String icon = iconName;
            // Both deletes depend on iconName alone, so a null iconName also skips the file named
            // after iconPackName.
            if (icon != null) {
                ThemeUtils.deleteRecursive(
                        new File(ThemeFiles.getIconsDirectory(
                                listener) + icon + ".png"));
                ThemeUtils.deleteRecursive(
                        new File(ThemeFiles.getIconsDirectory(
                                listener) + iconPackName + ".png"));
            }

            // The list is refreshed even when nothing was deleted or no file existed.
            listener.iconAdapter.notifyDataSetChanged();
        }
    }
