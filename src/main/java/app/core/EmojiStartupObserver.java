/*
 * Lifecycle observer that, on the first resume, posts emoji loading to the main looper half a
 * second later. It then passes itself to the stored lifecycle object's f method, which stops
 * further observation.
 */
package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.DefaultLifecycleObserver;

public final class EmojiStartupObserver implements DefaultLifecycleObserver {

    public final androidx.lifecycle.v_2 onAppforegroundListener;

    public EmojiStartupObserver(final EmojiCompatInitializer emojiCompatInitializer,
                                final androidx.lifecycle.v_2 lifecycle) {
        onAppforegroundListener = lifecycle;
    }

    @Override
    public void onResume(final androidx.lifecycle.LifecycleOwner owner) {

        final Handler handler;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            handler = HandlerFactory.createAsync(Looper.getMainLooper());
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
        // Loading is deferred by 500 ms after resume; kind 0 is the only kind EmojiInitRunnable
        // runs without throwing.
        handler.postDelayed(new EmojiInitRunnable(0), 500);

        // Stop observing after the first resume
        onAppforegroundListener.f(this);
    }
}
