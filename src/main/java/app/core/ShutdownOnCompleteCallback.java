/*
 * Wraps another EmojiLoadCallback, forwarding the success or failure notification and then
 * shutting down the given executor. The finally blocks run the shutdown even if the wrapped
 * callback throws. ThreadPoolExecutor.shutdown lets queued tasks finish but refuses new ones.
 */
package app.core;

import java.util.concurrent.ThreadPoolExecutor;

import icons.IconWriter;
import app.core.loader.EmojiLoadCallback;

public final class ShutdownOnCompleteCallback extends EmojiLoadCallback {
        public final ThreadPoolExecutor mExecutor;
        public final EmojiLoadCallback mWrapped;

        public ShutdownOnCompleteCallback(EmojiLoadCallback wrapped, ThreadPoolExecutor executor) {
            super(1);
            this.mWrapped = wrapped;
            this.mExecutor = executor;
        }

        @Override
        public void onFailed(Throwable throwable) {
            try {
                this.mWrapped.onFailed(throwable);
            } finally {
                this.mExecutor.shutdown();
            }

        }

        @Override
        public void onLoaded(IconWriter metadataRepoLoader) {
            try {
                this.mWrapped.onLoaded(metadataRepoLoader);
            } finally {
                this.mExecutor.shutdown();
            }

        }
    }
