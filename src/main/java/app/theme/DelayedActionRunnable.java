/*
 * Runnable that forwards to a tooltip handler, choosing the call by an action code fixed at
 * construction.
 */
package app.theme;

public final class DelayedActionRunnable implements Runnable {
    public final int action;
    public final TooltipHandler owner;

    public DelayedActionRunnable(TooltipHandler handler, int action) {
        this.action = action;
        this.owner = handler;
    }

    @Override
    public final void run() {
        // Action 0 calls show(false); every other value, negative ones included, calls hide().
        switch( this.action ) {
            case 0:
                this.owner.show(false);
                return;

            default:
                this.owner.hide();
        }
    }
}
