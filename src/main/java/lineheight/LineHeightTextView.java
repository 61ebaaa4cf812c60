/*
 * Text view that, when a theme allows it, takes its line height from the text appearance it is
 * given. setTextAppearance reads that style's attributes, and resolveDimension returns the first
 * of the listed entries that gives a pixel size. A found size of zero or more is applied with
 * setLineHeight, and -1 leaves the line height unchanged.
 */
package lineheight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import attrs.Styleables;

import com.google.android.material.resources.MaterialAttributes;

import h7.hamzio.emuithemeotg.R;

import widget.BaseTextView;

public final class LineHeightTextView extends BaseTextView {
    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Returns the first dimension found among the given indices, or -1 if none resolves.
    public static int resolveDimension(Context context, TypedArray typedArray, int... indices) {
        // -1 marks "not found yet", and the loop stops at the first index that yields a size of
        // zero or more.
        int result = -1;
        // Example with indices 2 and 4: if index 2 gives 24px, index 4 is never read; if index 2
        // is absent, index 4 is tried.
        for (int index = 0; index < indices.length && result < 0; index++) {
            int attr = indices[index];
            TypedValue typedValue = new TypedValue();
            // A theme attribute reference is resolved against the current theme.
            if (typedArray.getValue(attr, typedValue) && typedValue.type == 2) {
                // typedValue.data holds the referenced attribute id, so it is looked up in a
                // one-entry styled array; that array is pooled and must be recycled.
                TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                result = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                obtainStyledAttributes.recycle();
            } else {
                // An absent or non-dimension entry returns the -1 default, and the loop goes on to
                // the next index.
                result = typedArray.getDimensionPixelSize(attr, -1);
            }
        }
        return result;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The flag defaults to true, so line height is applied unless the theme turns it off.
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(resId, Styleables.TEXT_APPEARANCE);
            // Index 2 is tried before index 4, so index 4 counts only when index 2 gives nothing.
            int resolveDimension = resolveDimension(getContext(), obtainStyledAttributes, 2, 4);
            obtainStyledAttributes.recycle();
            // A -1 result leaves the line height as the base appearance set it.
            if (resolveDimension >= 0) {
                setLineHeight(resolveDimension);
            }
        }
    }
}
