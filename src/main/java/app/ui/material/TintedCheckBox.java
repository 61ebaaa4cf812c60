/*
 * Tints a check box button with colors from the current Material theme. setUseMaterialThemeColors
 * stores the flag and sets or clears the tint through ButtonTintHelper, and onAttachedToWindow
 * reapplies it when the flag is on and no tint is set.
 */
package app.ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import h7.hamzio.emuithemeotg.R;

import theme.ThemedCheckBox;

import ads.ipc.AppConfig;

import widget.ButtonTintHelper;

public final class TintedCheckBox extends ThemedCheckBox {
    /**
     * Four rows in match order: enabled and checked, enabled and unchecked, disabled and checked,
     * disabled and unchecked. A negative id means that state must be absent, and the first
     * matching row wins.
     */
    public static final int[][] stateSets = {{android.R.attr.state_enabled, android.R.attr.state_checked},{android.R.attr.state_enabled, -android.R.attr.state_checked},{-android.R.attr.state_enabled, android.R.attr.state_checked},{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public boolean useMaterialThemeColors;
    public ColorStateList tintList;

    public TintedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int[] trackColors = new int[4];
            int colorControlActivated = AppConfig.resolveThemeColor(this, R.attr.colorControlActivated);
            int colorOnSurface = AppConfig.resolveThemeColor(this, R.attr.colorOnSurface);
            int colorSurface = AppConfig.resolveThemeColor(this, R.attr.colorSurface);
            // Each entry pairs with the same stateSets row: 1.0 with colorControlActivated, 0.54
            // with colorOnSurface, then 0.38 with colorOnSurface for both disabled rows, always
            // with colorSurface as the other color.
            trackColors[0] = AppConfig.blendColors(1.0f, colorSurface, colorControlActivated);
            trackColors[1] = AppConfig.blendColors(0.54f, colorSurface, colorOnSurface);
            trackColors[2] = AppConfig.blendColors(0.38f, colorSurface, colorOnSurface);
            trackColors[3] = AppConfig.blendColors(0.38f, colorSurface, colorOnSurface);
            tintList = new ColorStateList(stateSets, trackColors);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors && ButtonTintHelper.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            ButtonTintHelper.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            ButtonTintHelper.setButtonTintList(this, null);
        }
    }
}
