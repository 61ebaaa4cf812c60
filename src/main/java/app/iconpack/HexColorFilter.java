package app.iconpack;

import android.text.InputFilter;
import android.text.Spanned;

public final class HexColorFilter implements InputFilter {

    private static final String HEX_COLOR_REGEX = "^#([A-Fa-f0-9]{0,6})$";

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String newText = dest.subSequence(0, dstart)
                + source.toString()
                + dest.subSequence(dend, dest.length());
        // The edit is judged on the whole resulting text. It must be "#" plus at most six hex
        // digits, so the "#" can't be removed. Returning null keeps the edit, and returning the
        // replaced text drops it.
        return newText.matches(HEX_COLOR_REGEX) ? null : dest.subSequence(dstart, dend);
    }
}
