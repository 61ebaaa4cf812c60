package app.listeners;

import android.content.Context;

import app.adapters.ItemSelectionListener;
import app.appset.PurchaseRequest;
import app.themes.ThemeActionTask;
import h7.hamzio7.peafowl.activities.icons.ChangeIcons;
import h7.hamzio7.peafowl.activities.icons.changeIconsNew.ui.custom.Custom;
import icons.IconTask;
import model.IconPack;
import storage.ThemePaths;

/**
 * The Custom tab's pick of an installed icon pack: its icons are copied into the theme on a
 * worker thread (ThemeActionTask 23), with the tab's progress.
 */
public final class IconItemListener implements ItemSelectionListener {
    public final Custom fragment;

    public IconItemListener(Custom fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIconPackSelected(IconPack iconPack) {
        Context context = fragment.requireContext();
        ChangeIcons.clearIconCache(context);
        PurchaseRequest request = new PurchaseRequest(context.getPackageManager(), ThemePaths.getCurrentTheme(context), iconPack.packageName, this);
        fragment.handler.post(new IconTask(fragment, false, 1));
        new Thread(new ThemeActionTask(23, request, fragment)).start();
    }
}
