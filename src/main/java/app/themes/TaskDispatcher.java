package app.themes;

import android.net.Uri;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationBarView;

import app.palette.listeners.ThemeActionTask;
import app.settings.DownloadCallback;
import app.themesettings.ThemeSettings;
import callbacks.RestoreCallback;
import events.ResultListener;
import h7.hamzio7.palette.activities.CreatePaletteTheme;
import h7.hamzio7.peafowl.activities.CreateThemeActivity;
import h7.hamzio7.peafowl.activities.icons.changeIconsNew.ui.import_icons.ImportIcons;
import model.ColorTheme;

/**
 * One callback class for several screens; kind says what it answers and what target is:
 * 0 and 16 a colour preset picked for the editor or the lite screen (a ThemeSettings), 1 the end
 * of the pro check after a restore (a DownloadCallback), 3 and 10 only carry their screen for the
 * adapters, 9 the file picked for ImportIcons, 14 a bottom bar tab of ChangeIconsNew (its
 * NavController), 17 the palette's icons extracted again (a CreatePaletteTheme).
 */
public final class TaskDispatcher implements RestoreCallback, ResultListener, ActivityResultCallback<Uri>,
        NavigationBarView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** The colours are saved and the screen redraws from them. */
    public void applyColorTheme(ColorTheme theme) {
        CreateThemeActivity.applyColorTheme(theme, (ThemeSettings) target);
    }

    @Override
    public void onFinished() {
        ((DownloadCallback) target).owner.hideLoading();
    }

    @Override
    public void onResult(boolean success) {
        new ThemeActionTask((CreatePaletteTheme) target, 1).run();
    }

    @Override
    public void onActivityResult(Uri uri) {
        if (uri != null) {
            ((ImportIcons) target).importIcons(uri);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return NavigationUI.onNavDestinationSelected(item, (NavController) target);
    }
}
