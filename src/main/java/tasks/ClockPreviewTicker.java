package tasks;

import android.os.Handler;

import java.util.Calendar;

import app.settings.IconsSheetDialogFragment;

/**
 * The icon options sheet's clock preview; the hands show the time and move on every second
 * while the sheet is open.
 */
public final class ClockPreviewTicker implements Runnable {
    public final Object target;
    public final Object handler;
    public final int kind;

    public ClockPreviewTicker(Object target, Object handler, int kind, boolean unused) {
        this.target = target;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        IconsSheetDialogFragment sheet = (IconsSheetDialogFragment) target;
        if (!sheet.isAdded()) {
            return;
        }
        Calendar now = Calendar.getInstance();
        sheet.binding.clockHour.setRotation(now.get(Calendar.HOUR) * 30f + now.get(Calendar.MINUTE) / 2f);
        sheet.binding.clockMinute.setRotation(now.get(Calendar.MINUTE) * 6f);
        sheet.binding.clockSecond.setRotation(now.get(Calendar.SECOND) * 6f);
        ((Handler) handler).postDelayed(this, 1000);
    }
}
