/*
 * Runnable that, for kind 0, loads the EmojiManager inside a platform trace section when an
 * instance already exists; the finally block ends the section even if loading throws.
 */
package app.core;

import android.os.Trace;

import tracing.TraceState;

public final class EmojiInitRunnable implements Runnable {
    public final int kind;

    public EmojiInitRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                try {
                    int level = TraceState.level;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // With no installed manager the runnable does nothing beyond opening and
                    // closing an empty trace section.
                    if (EmojiManager.instance != null) {
                        EmojiManager manager = EmojiManager.get();
                        manager.load();
                    }
                } finally {
                    Trace.endSection();
                }
                return;
            default:
                throw null;
        }
    }
}
