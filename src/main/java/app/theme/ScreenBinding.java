package app.theme;

import android.widget.GridView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.SpinnerBinding;
import databinding.ErrorViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * View binding of a screen, k being its root. The theme editor fills the fields one by one (its
 * helpers read some of them under the names below k..q); the gallery's are k root, l ads holder,
 * m chips, n create button, o error view, p grid and q loading spinner.
 */
public final class ScreenBinding {
    public Object k;
    public Object l;
    public Object m;
    public Object n;
    public Object o;
    public Object p;
    public Object q;
    public Object root;
    public Object mainScreen;
    public Object mainBinding;
    public Object progressLayout;
    public Object saveButton;
    public Object nameInput;

    public ScreenBinding() {
    }

    public ScreenBinding(ConstraintLayout root, ThemeInstaller ads, ChipGroup chips, ExtendedFloatingActionButton create,
                ErrorViewBinding error, GridView grid, SpinnerBinding loading) {
        this.k = root;
        this.l = ads;
        this.m = chips;
        this.n = create;
        this.o = error;
        this.p = grid;
        this.q = loading;
    }
}
