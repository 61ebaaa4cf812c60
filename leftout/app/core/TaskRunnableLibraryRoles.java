/*
 * Runs one of many small jobs picked by taskId, casting target to the type that job expects. Ids
 * with no case do nothing, and a target of the wrong type throws ClassCastException. Id 0 builds
 * an emoji typeface and metadata from a fetched font and reports success or failure to a callback
 * read under a shared lock. Id 20 recreates an activity, either directly or on older SDKs through
 * a reflective call with a lifecycle callback registered around it. The other ids run a pending
 * job once, send lifecycle pause and stop events, restore saved state once, or call a single
 * method on or with the target.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;
import androidx.lifecycle.h0_2;
import com.google.android.gms.internal.ads.r90;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.textfield.TextInputLayout;
import com.revenuecat.purchases.amazon.AmazonBilling;
import com.revenuecat.purchases.common.Dispatcher;
import com.revenuecat.purchases.simulatedstore.SimulatedStoreBillingWrapper;
import fragments.BaseFragment;
import fragments.OutputStreamCallback;
import fragments.SavedStateHolder;
import app.core.emoji.EmojiLoadCallback;
import app.navigation.ActivityNavigator;
import fileutils.FileUtils;
import writer.IconWriter;
import listeners.AppsIconsListener;
import tasks.PendingHolder;
import tasks.TaskDispatcher;
import dropdown.DropdownController;
import dropdown.DropdownListener;
import layout.LayoutSpec;
import recreate.ActivityRecreator;
import recreate.RecreateCallback;
import tracing.TraceConfig;
import fonts.FontResult;
import typeface.FontBuilder;
import identifiers.IdentifiersCallback;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import host.HostActivity;
import ads.ipc.AppConfig;

/**
 * The library roles an optimiser merged into TaskRunnable, moved here unchanged: emoji2's font
 * load (0), ProcessLifecycleOwner's delayed pause (4), pending and dispatch runnables (5, 6),
 * Material's dropdown, text field, button and carousel internals (9 to 11, 25, 26), RevenueCat's
 * Amazon, dispatcher and simulated store (12 to 15), ActivityCompat.recreate (20), a fragment's
 * saved state (22) and an icon import start that no code builds (23). Nothing constructs them;
 * left out of the build.
 */
final class TaskRunnableLibraryRoles {
    /**
     * Both fields are final, so one instance always runs the same job on the same target.
     */
    public final int taskId;
    public final Object target;

    TaskRunnableLibraryRoles(int id, Object target) {
        this.taskId = id;
        this.target = target;
    }

    public final void run() {
        switch (this.taskId) {
            // Loads the emoji font and reports the result to the waiting callback
            case 0: {
                FontProviderState fontProvider = (FontProviderState) this.target;
                synchronized (fontProvider.lock) {
                    // A null callback at the start means nothing is waiting for the font, so the
                    // fetch is skipped altogether.
                    if (fontProvider.callback == null) {
                        return;
                    }
                }
                Throwable error;
                try {
                    FontResult font = fontProvider.fetchFont();
                    int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        synchronized (fontProvider.lock) {
                        }
                    }
                    // Any code other than 0 becomes an exception that is caught below and passed
                    // to onFailure; code 1, for example, gives the message "fetchFonts result is
                    // not OK. (1)".
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    IconWriter metadataRepo;
                    try {
                        int traceLevel = TraceConfig.level;
                        // Two trace sections nest here, and each catch ends one section before
                        // rethrowing, so every beginSection gets exactly one endSection. An inner
                        // failure ends both sections; success ends the inner one after creation
                        // and the outer one after the try.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        LayoutSpec helper = fontProvider.helper;
                        Context context = fontProvider.context;
                        // getClass on a null helper throws NullPointerException, which lands in
                        // the failure path.
                        helper.getClass();
                        FontResult[] fonts = {font};
                        Typeface typeface = FontBuilder.impl.createFromFontInfo(context, fonts, 0);
                        MappedByteBuffer buffer = ActivityNavigator.mapFile(fontProvider.context, font.uri);
                        // A font file that cannot be mapped and a typeface that cannot be built
                        // both end in the failure path.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new IconWriter(typeface, FileUtils.readMetadata(buffer));
                        } catch (Throwable th) {
                            int innerTraceLevel = TraceConfig.level;
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                    } catch (Throwable th) {
                        int traceLevel = TraceConfig.level;
                        Trace.endSection();
                        throw th;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock rather than reused from the first
                    // check, so a callback set to null in the meantime receives nothing.
                    synchronized (fontProvider.lock) {
                        EmojiLoadCallback loadCallback = fontProvider.callback;
                        if (loadCallback != null) {
                            loadCallback.onLoaded(metadataRepo);
                        }
                    }
                    // onLoaded runs inside the try, so if it throws, the same callback also gets
                    // onFailure; finish is called once on either path.
                    fontProvider.finish();
                    return;
                } catch (Throwable th) {
                    error = th;
                }
                synchronized (fontProvider.lock) {
                    EmojiLoadCallback methodCallback = fontProvider.callback;
                    if (methodCallback != null) {
                        methodCallback.onFailure(error);
                    }
                }
                fontProvider.finish();
                return;
            }
            // ON_PAUSE is sent only when l is 0, and m is set along with it. ON_STOP also needs k
            // at 0 as well as m, so with both at 0 a single run sends pause and then stop, and n
            // is set after stop.
            case 4: {
                h0_2 launcherFragmentManager = (h0_2) this.target;
                androidx.lifecycle.v_2 storageManager = launcherFragmentManager.p;
                if (launcherFragmentManager.l == 0) {
                    launcherFragmentManager.m = true;
                    storageManager.d(androidx.lifecycle.n_2.ON_PAUSE);
                }
                if (launcherFragmentManager.k == 0 && launcherFragmentManager.m) {
                    storageManager.d(androidx.lifecycle.n_2.ON_STOP);
                    launcherFragmentManager.n = true;
                }
                return;
            }
            case 5: {
                PendingHolder holderPendingJob = (PendingHolder) this.target;
                Runnable pendingJob = holderPendingJob.pending;
                // pending is cleared after the job runs, so a second run finds null; if the job
                // throws, pending is not cleared.
                if (pendingJob != null) {
                    pendingJob.run();
                    holderPendingJob.pending = null;
                    return;
                }
                return;
            }
            case 6: {
                TaskDispatcher baseCameraController = (TaskDispatcher) this.target;
                TaskDispatcher.dispatch(baseCameraController);
                return;
            }
            case 9: {
                DropdownController dropdown = (DropdownController) this.target;
                dropdown.setExpanded(true);
                return;
            }
            case 10: {
                DropdownListener dropdownListener = (DropdownListener) this.target;
                // The popup's current showing state is applied as the expanded state and also kept
                // in wasShowing.
                boolean isPopupShowing = dropdownListener.dropdown.isPopupShowing();
                dropdownListener.setExpanded(isPopupShowing);
                dropdownListener.wasShowing = isPopupShowing;
                return;
            }
            case 11: {
                TextInputLayout editText = (TextInputLayout) this.target;
                editText.o.requestLayout();
                return;
            }
            case 12: {
                // Ids 12 to 15 only pass the target to a static method of the named class.
                AmazonBilling.b((IdentifiersCallback) this.target);
                return;
            }
            case 13: {
                AmazonBilling.a((AmazonBilling) this.target);
                return;
            }
            case 14: {
                Dispatcher.b((Throwable) this.target);
                return;
            }
            case 15: {
                SimulatedStoreBillingWrapper.a((SimulatedStoreBillingWrapper) this.target);
                return;
            }
            case 20: {
                Activity activity4 = (Activity) this.target;
                // A finishing activity is left alone.
                if (activity4.isFinishing()) {
                    return;
                }
                Handler handler = ActivityRecreator.handler;
                Method transact = ActivityRecreator.transactMethod;
                int sdkInt = Build.VERSION.SDK_INT;
                // SDK 28 and later use a plain recreate, and so do SDK 26 and 27 when the
                // reflective transact method is missing.
                if (sdkInt >= 28) {
                    activity4.recreate();
                    return;
                }
                if ((sdkInt == 26 || sdkInt == 27) && transact == null) {
                    activity4.recreate();
                    return;
                }
                // The reflective path needs at least one of the two fields, plus both a token and
                // a record for this activity. If any of these is missing, control falls through to
                // the plain recreate at the end.
                if (ActivityRecreator.sessionField != null || ActivityRecreator.threadField != null) {
                    try {
                        Object otoken = ActivityRecreator.tokensMap.get(activity4);
                        if (otoken != null) {
                            Object value = ActivityRecreator.recordsMap.get(activity4);
                            if (value != null) {
                                Application application = activity4.getApplication();
                                // The callback is registered before the token task is posted and
                                // the record is invoked. The r90 task built with 23 is posted on
                                // both the success and the failure path, before the rethrow.
                                RecreateCallback callback = new RecreateCallback(activity4);
                                application.registerActivityLifecycleCallbacks(callback);
                                handler.post(new r90(22, callback, otoken));
                                try {
                                    if (sdkInt == 26 || sdkInt == 27) {
                                        // SDK 26 and 27 invoke transact on the record with the
                                        // token and fixed arguments; below 26 a plain recreate
                                        // runs while the callback is registered.
                                        transact.invoke(value, otoken, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    } else {
                                        activity4.recreate();
                                    }
                                } catch (Throwable th2) {
                                    handler.post(new r90(23, application, callback));
                                    throw th2;
                                }
                                handler.post(new r90(23, application, callback));
                                return;
                            }
                        }
                    } catch (Throwable th3) {
                        // falls back to a plain recreate below
                    }
                }
                activity4.recreate();
                return;
            }
            case 22: {
                BaseFragment launcherFragment = (BaseFragment) this.target;
                SavedStateHolder savedStateRegistry = launcherFragment.holder;
                Bundle bundleForRestore = launcherFragment.pendingState;
                // The pending bundle is restored into the registry and then cleared, so it is
                // applied at most once; a null bundle is passed on as is.
                savedStateRegistry.registry.restore(bundleForRestore);
                launcherFragment.pendingState = null;
                return;
            }
            case 23: {
                OutputStreamCallback wallpapersListener = (OutputStreamCallback) this.target;
                // Starts with the callback's activity and listener, passing false as the last
                // argument.
                AppConfig.start((HostActivity) wallpapersListener.activity, (AppsIconsListener) wallpapersListener.listener, false);
                return;
            }
            // Ids 25 and 26 pass the target to a MaterialButton static method and call m0 on the
            // carousel manager.
            case 25: {
                MaterialButton unplannedComponent = (MaterialButton) this.target;
                MaterialButton.a(unplannedComponent);
                return;
            }
            case 26: {
                CarouselLayoutManager unplannedComponent2 = (CarouselLayoutManager) this.target;
                unplannedComponent2.m0();
                return;
            }
        }
    }
}
