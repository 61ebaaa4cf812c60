/*
 * Handles clicks on the theme creation screen. Kind 0 shows the activity's iconSettings fragment.
 * Any other kind starts ThemeActionTask kind 0 on a new thread, so the folder deletion and asset
 * extraction do not run on the click thread.
 */
package app.palette.listeners;

import android.view.View;

import h7.hamzio7.palette.activities.CreatePaletteTheme;

public final class ThemeClickListener implements View.OnClickListener {

	public final int kind;
	public final CreatePaletteTheme theme;

    public ThemeClickListener(final CreatePaletteTheme context, final int size) {
        this.kind = size;
        this.theme = context;
    }

    @Override
    public final void onClick(final View v) {
		final CreatePaletteTheme context = this.theme;
        switch (kind) {
            case 0:
                context.iconSettings.show(context.getSupportFragmentManager(), "AdsActivity");
            break;

            default:
                Thread thread = new Thread(new ThemeActionTask(context, 0));
                thread.start();
            break;
        }
    }
}
