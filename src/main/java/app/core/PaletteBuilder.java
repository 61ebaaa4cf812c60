/*
 * Holds two separate setups in shared Object fields. The Bitmap constructor prepares a palette run
 * (16 colors, 12544-pixel budget, default filter, six vibrant and muted targets) that generate
 * scales, quantizes and resolves into one swatch per target. The EmojiNode constructor, reset and
 * hasVariationSelector reuse the same fields to hold an emoji node and read a metadata flag.
 * Because each method casts the fields to the type it expects, generate on a node-built instance
 * and hasVariationSelector on a bitmap-built one both end in a ClassCastException.
 */
package app.core;

import android.graphics.Bitmap;
import android.util.SparseBooleanArray;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class PaletteBuilder {

    public final Object source;
    public int maxColors;
    public int maxDimension;
    // Builder specific variables
    public Object targets;
    public Object filters;
    public int maxPixels;

    /**
     * Node mode: source and targets both point at the node, maxColors is 1, and maxPixels stays 0.
     */
    public PaletteBuilder(EmojiNode node) {
        this.maxColors = 1;
        this.source = node;
        this.targets = node;
    }

    public PaletteBuilder(Bitmap bitmap) {
        this.targets = new ArrayList();
        this.maxColors = 16;
        this.maxPixels = 12544;
        this.maxDimension = -1;
        this.filters = new ArrayList();
        // A null or recycled bitmap is rejected with an exception; the final source field is
        // assigned only on the valid path.
        if (bitmap != null && !bitmap.isRecycled()) {
            ((List) this.filters).add(colors.Palette.DEFAULT_FILTER);
            this.source = bitmap;
            ((List) this.targets).add(colors.Target.LIGHT_VIBRANT);
            ((List) this.targets).add(colors.Target.VIBRANT);
            ((List) this.targets).add(colors.Target.DARK_VIBRANT);
            ((List) this.targets).add(colors.Target.LIGHT_MUTED);
            ((List) this.targets).add(colors.Target.MUTED);
            ((List) this.targets).add(colors.Target.DARK_MUTED);
            return;
        }
        throw new IllegalArgumentException("Bitmap is not valid");
    }

    public colors.Palette generate() {
        final ArrayList filters = (ArrayList) this.filters;
        final Bitmap source = (Bitmap) this.source;
        if (source == null) {
            throw new AssertionError();
        }
        final int maxDimension = this.maxDimension;
        final int maxPixels = this.maxPixels;
        double scaleRatio = -1.0;
        // maxPixels takes priority over maxDimension. With the budget of 12544, a 224x224 image is
        // kept as is, while a 448x448 image (200704 pixels) gets ratio sqrt(12544/200704)=0.25 and
        // is scaled to 112x112.
        if (maxPixels > 0) {
            final int width = source.getWidth();
            final int area = source.getHeight() * width;
            if (area > maxPixels) {
                scaleRatio = Math.sqrt((double) maxPixels / area);
            }
        } else if (maxDimension > 0) {
            final int maxSide = Math.max(source.getWidth(), source.getHeight());
            if (maxSide > maxDimension) {
                scaleRatio = (double) maxDimension / maxSide;
            }
        }
        final Bitmap bitmap;
        // A ratio still at -1 means no downscaling is needed, so pixels are read from the original
        // bitmap; for a positive ratio, ceil keeps each scaled side at least 1 pixel.
        if (scaleRatio <= 0.0) {
            bitmap = source;
        } else {
            bitmap = Bitmap.createScaledBitmap(source, (int) Math
                    .ceil(source.getWidth() * scaleRatio), (int) Math
                    .ceil(source.getHeight() * scaleRatio), false);
        }
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        final int maxColors = this.maxColors;
        final colors.Filter[] filterArray = filters.isEmpty() ? null
                : (colors.Filter[]) filters.toArray(new colors.Filter[filters.size()]);
        final colors.ColorCutQuantizer quantizer = new colors.ColorCutQuantizer(pixels, maxColors, filterArray);
        // Only the temporary scaled copy is recycled, after its pixels have been copied into the
        // array; the caller's bitmap stays usable.
        if (bitmap != source) {
            bitmap.recycle();
        }
        final ArrayList targets = (ArrayList) this.targets;
        final ArrayList quantizedColors = quantizer.quantizedColors;
        final colors.Palette result = new colors.Palette(quantizedColors, targets);
        final int size = targets.size();
        SparseBooleanArray usedColors;
        // usedColors is read before the exit check so the variable still refers to the palette's
        // array for the clear after the loop.
        for (int index = 0; ; index++) {
            usedColors = result.usedColors;
            if (index >= size) {
                break;
            }
            final colors.Target target = (colors.Target) targets.get(index);
            final float[] weights = target.weights;
            final float[] saturationTargets = target.saturationTargets;

            // Normalize the positive weights so that they add up to one
            float totalWeight = 0.0f;
            for (float weight : weights) {
                if (weight > 0.0f) {
                    totalWeight += weight;
                }
            }
            // For example, weights {2, 1, 0} total 3 and become {0.667, 0.333, 0}. The target's
            // array is rewritten in place, so later runs find it already summing to one, and a
            // total of 0 skips the division.
            if (totalWeight != 0.0f) {
                final int length = weights.length;
                for (int k = 0; k < length; k++) {
                    final float weight = weights[k];
                    if (weight > 0.0f) {
                        weights[k] = weight / totalWeight;
                    }
                }
            }

            final List swatches = result.swatches;
            final int swatchCount = swatches.size();
            float bestScore = 0.0f;
            colors.Swatch best = null;
            for (int k = 0; k < swatchCount; k++) {
                final colors.Swatch swatch = (colors.Swatch) swatches.get(k);
                final float[] hsl = swatch.getHsl();
                final float saturation = hsl[1];
                final float[] lightnessTargets = target.lightnessTargets;
                // A swatch qualifies only if its saturation and lightness fall within the target's
                // bounds at indexes 0 and 2, and its rgb has not been claimed by an earlier
                // target.
                if (saturation >= saturationTargets[0] && saturation <= saturationTargets[2]) {
                    final float lightness = hsl[2];
                    if (lightness >= lightnessTargets[0] && lightness <= lightnessTargets[2]
                            && !usedColors.get(swatch.rgb)) {
                        final float[] hslValues = swatch.getHsl();
                        final colors.Swatch dominantSwatch = result.dominantSwatch;
                        // Population is scaled against the dominant swatch; without one the
                        // divisor is 1, so raw population counts are used.
                        final int maxPopulation = dominantSwatch != null ? dominantSwatch.population : 1;
                        final float[] targetWeights = target.weights;
                        final float saturationWeight = targetWeights[0];
                        final float saturationScore = saturationWeight > 0.0f
                                ? (1.0f - Math.abs(hslValues[1] - saturationTargets[1])) * saturationWeight
                                : 0.0f;
                        final float lightnessWeight = targetWeights[1];
                        final float lightnessScore = lightnessWeight > 0.0f
                                ? (1.0f - Math.abs(hslValues[2] - lightnessTargets[1])) * lightnessWeight
                                : 0.0f;
                        final float populationWeight = targetWeights[2];
                        // Example with weights 0.5, 0.3 and 0.2: saturation 0.8 against 0.7 gives
                        // 0.9*0.5=0.45, lightness 0.4 against 0.5 gives 0.9*0.3=0.27, and
                        // population 50 of 100 gives 0.1, for a total of 0.82.
                        final float score = saturationScore + lightnessScore
                                + (populationWeight > 0.0f
                                ? (float) swatch.population / maxPopulation * populationWeight
                                : 0.0f);
                        // A strictly higher score is required, so on ties the earlier swatch in
                        // list order wins; the first qualifying swatch is taken even at score 0.
                        if (best == null || score > bestScore) {
                            best = swatch;
                            bestScore = score;
                        }
                    }
                }
            }
            // Claiming the winner's rgb stops later targets from picking the same color, so target
            // order sets priority; a target with no qualifying swatch maps to null.
            if (best != null) {
                usedColors.append(best.rgb, true);
            }
            result.selectedSwatches.put(target, best);
        }
        // The claimed-color set is cleared once every target is assigned, leaving selectedSwatches
        // as the only record of the choices.
        usedColors.clear();
        return result;
    }

    /**
     * Returns to node mode: targets points back at the source node, maxColors becomes 1 and
     * maxDimension 0, while maxPixels keeps its value.
     */
    public void reset() {
        maxColors = 1;
        targets = (EmojiNode) source;
        maxDimension = 0;
    }

    public boolean hasVariationSelector() {

        // Reads vtable entry 6 of the node's metadata table: offset 0 means the field is absent
        // and counts as false; otherwise the byte at position plus offset is true when nonzero.
        final flatbuffer.MetadataTable item = ((EmojiNode) targets).metadata.getItem();
        final int offset = item.offset(6);
        boolean present;
        if (offset != 0) {
            present = (((ByteBuffer) item.buffer).get(offset + item.position) != 0);
        } else {
            present = false;
        }

        // 65039 is U+FE0F, the emoji presentation selector
        return present || maxPixels == 65039;
    }
}
