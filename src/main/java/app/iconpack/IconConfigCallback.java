/*
 * Completion callback tied to an IconConfig, with behaviour set by kind. Kind 0 passes completion
 * to the owner's listener. Any other kind applies the icon pack with the owner's forwardCallback,
 * so its finish chains into kind 0. onUpdate does nothing.
 */
package app.iconpack;

import ads.ipc.AppConfig;
import callbacks.CompletionListener;

public final class IconConfigCallback implements CompletionListener {

    public final int kind;
    public final IconConfig owner;

    public IconConfigCallback(IconConfig owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private final void reserveFirst() {

    }

    private final void reserveSecond() {

    }

    @Override
    public final void onUpdate() {
        switch (kind) {
        case 0:
            break;
        case 1:
            break;
        default:
        }
    }

    @Override
    public final void onComplete() {
        switch (kind) {
        case 0:
            // Requires start2 to have set listener first.
            owner.listener.onComplete();
            break;
        default:
            final var owner = this.owner;
            AppConfig.applyIconPack(owner.context, owner.forwardCallback, true);
        }
    }
}
