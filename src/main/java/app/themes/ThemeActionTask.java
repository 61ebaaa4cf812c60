package app.themes;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import app.appset.PurchaseRequest;
import app.theme4.IconPackLoader;
import h7.hamzio7.peafowl.activities.CreateThemeActivity;
import h7.hamzio7.peafowl.activities.icons.ChangeIcons;
import h7.hamzio7.peafowl.activities.icons.changeIconsNew.ChangeIconsNew.IconPackMode;
import h7.hamzio7.peafowl.activities.icons.changeIconsNew.ui.custom.Custom;
import icons.IconSyncListener;
import icons.IconTask;
import storage.FileUtils;

/**
 * A step handed to a thread or a handler; kind says what it does and what first and second are:
 * 0 shows the editor's status text (a CreateThemeActivity, the text), 9 shows the icon packs list
 * just synced in the grid's current tab, then ends the sync (an IconSyncListener, the list), 23
 * copies an installed icon pack's icons into the theme, on a worker thread (a PurchaseRequest, the
 * screen that shows the progress: a ChangeIcons or the Custom tab).
 */
public final class ThemeActionTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ThemeActionTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((TextView) ((CreateThemeActivity) first).binding.m).setText((String) second);
                return;
            case 9: {
                IconSyncListener sync = (IconSyncListener) first;
                ChangeIcons activity = sync.activity;
                TabLayout tabs = activity.binding.paletteTabs.getVisibility() == View.VISIBLE
                        ? activity.binding.paletteTabs : activity.binding.defaultTabs;
                tabs.selectTab(tabs.getTabAt(tabs.getSelectedTabPosition()));
                sync.onLoadFailed();
                return;
            }
            default: {
                PurchaseRequest request = (PurchaseRequest) first;
                boolean tab = second instanceof Custom;
                Context context = tab ? ((Custom) second).requireContext() : (Context) second;
                new IconPackLoader(request.packageManager, request.packageName).applyIconPacks(context);
                FileUtils.iconsEditor.putString("IconsMode", IconPackMode.CUSTOM.name()).apply();
                if (tab) {
                    ((Custom) second).handler.post(new IconTask(second, true, 1));
                } else {
                    ((ChangeIcons) second).handler.post(new IconTask(second, true, 0));
                }
            }
        }
    }
}
