package app.settings;

import app.theme3.DownloadListener;
import app.callbacks.CompletionListener;

/**
 * onSuccess posts mode 1 and onFailure posts mode 0 to the sheet's handler, so the UI work runs on
 * that handler's thread. s dismisses the sheet directly on the caller's thread. onPurchaseFailed
 * does nothing.
 */
public final class DownloadCallback implements CompletionListener, DownloadListener {
    public final SettingsSheet owner;

    public DownloadCallback(SettingsSheet fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onSuccess() {
        owner.handler.post(new UiPostRunnable(this, 1));
    }

    @Override
    public final void onFailure() {
        owner.handler.post(new UiPostRunnable(this, 0));
    }

    @Override
    public final void onPurchaseFailed() {
    }

    public final void s() {
        owner.dismiss();
    }
}
