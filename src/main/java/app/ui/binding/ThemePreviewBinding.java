/*
 * Inflates activity_theme_preview and checks for its two required children before building the
 * binding. The scroll view is then passed to MainScreenBinding.bind, so the preview's inner views
 * are reached through mainScreen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import colors.ColorUtils;

import h7.hamzio.emuithemeotg.R;

/**
 * Binding of activity_theme_preview: the theme's preview (scrollViewMain) and the button that
 * buys or applies it.
 */
public final class ThemePreviewBinding {
    public final View root;
    public final MainScreenBinding mainScreen;
    public final Button actionButton;

    public ThemePreviewBinding(View root, MainScreenBinding mainScreen, Button actionButton) {
        this.root = root;
        this.mainScreen = mainScreen;
        this.actionButton = actionButton;
    }

    public static ThemePreviewBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_theme_preview, null, false);
        View scrollView = ColorUtils.findChildViewById(root, R.id.scrollViewMain);
        Button actionButton = (Button) ColorUtils.findChildViewById(root, R.id.action_button);
        // A missing view stops inflation with a NullPointerException whose message holds that
        // view's resource name. When both views are missing, the message names scrollViewMain,
        // because it is tested first.
        if (scrollView == null || actionButton == null) {
            int id = scrollView == null ? R.id.scrollViewMain : R.id.action_button;
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return new ThemePreviewBinding(root, MainScreenBinding.bind(scrollView), actionButton);
    }
}
