package app.settings;

import android.widget.CompoundButton;

import com.google.android.gms.internal.ads.qn0;
import com.google.android.material.chip.Chip;

/**
 * object depends on action: 0 a SettingsSheet, 1 a Chip, anything else a
 * ThemeColorsDialogFragment. A mismatch throws ClassCastException.
 */
/**
 * Left out of the build: SwitchCheckListener's role 1, Material Chip's internal checked-state
 * listener (CheckableGroup internals), merged into the class. No code of the app constructs it.
 */
final class SwitchCheckListenerLibraryRoles {
    static void onCheckedChanged(Object object, CompoundButton button, boolean checked) {
        switch (1) {
            case 1:
                final Chip chip = (Chip) object;
                r6.f_2 delegate = chip.t;
                if (delegate != null) {
                    qn0 payload = (qn0) ((m.n_2) delegate).l;
                    // Checking calls a(chip) and unchecking calls f(chip, payload.l). e() runs
                    // only when that call returns true.
                    if (checked ? payload.a(chip) : payload.f(chip, payload.l)) {
                        payload.e();
                    }
                }
                // The chip's own listener runs after the delegate, with the same arguments.
                CompoundButton.OnCheckedChangeListener listener = chip.s;
                if (listener != null) {
                    listener.onCheckedChanged(button, checked);
                    return;
                }
                return;
        }
    }
}
