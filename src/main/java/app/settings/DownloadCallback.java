package app.settings;

import app.theme3.DownloadListener;
import app.themesettings.CompletionListener;

/**
 * c posts mode 1 and e posts mode 0 to the sheet's handler, so the UI work runs on that handler's
 * thread. s calls N() directly on the caller's thread. j does nothing.
 */
public final class DownloadCallback implements CompletionListener, DownloadListener {
    public final SettingsSheet owner;

    public DownloadCallback(SettingsSheet fragment) {
        this.owner = fragment;
    }

    @Override
    public final void c() {
        owner.handler.post(new UiPostRunnable(this, 1));
    }

    @Override
    public final void e() {
        owner.handler.post(new UiPostRunnable(this, 0));
    }

    @Override
    public final void j() {
    }

    @Override
    public final void s() {
        owner.N();
    }
}
