package app.palette;

import java.util.List;

/**
 * One colour of a picture and how many of its pixels have it.
 */
public final class ColorSample {
    public final int color;
    public final int population;

    public ColorSample(int color, int population) {
        this.color = color;
        this.population = population;
    }

    /** The colours of a picture, the most frequent first. */
    public static final class Palette {
        public final List<ColorSample> samples;

        public Palette(List<ColorSample> samples) {
            this.samples = samples;
        }
    }
}
