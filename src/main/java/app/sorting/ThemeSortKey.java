package app.sorting;

import androidx.core.graphics.ColorUtils;

import java.util.function.Function;

import model.ColorTheme;

/**
 * Sort key of the colour presets: the hue of the accent, so that a list reads as a colour wheel.
 */
public final class ThemeSortKey implements Function<ColorTheme, Float> {
    @Override
    public Float apply(ColorTheme theme) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(theme.accent, hsl);
        return hsl[0];
    }
}
