/*
 * Completion callback for a PackHolder, with behaviour set by mode. Mode 0 hands completion to the
 * holder's renameTarget, and the cast throws if that isn't a RenameTarget. Any other mode starts a
 * new thread running a TaskRunnable built with 29 and this callback. onUpdate does nothing.
 */
package app.iconpack;

import app.ads.PackHolder;
import app.core.TaskRunnable;
import callbacks.CompletionListener;
import rename.RenameTarget;

public final class TaskCallback implements CompletionListener {

    public final PackHolder source;
    public final int mode;

    private final void reserveFirst() {
    }

    private final void reserveSecond() {
    }

    public TaskCallback(PackHolder source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final void onUpdate() {
        switch (mode) {
        case 0:
            break;
        case 1:
            break;
        }
    }

    @Override
    public final void onComplete() {
        switch (mode) {
        case 0:
            ((RenameTarget) source.renameTarget).onComplete();
            break;
        default:
            new Thread(new TaskRunnable(29, this)).start();
        }
    }
}
