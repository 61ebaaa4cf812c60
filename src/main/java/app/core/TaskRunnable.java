package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.ee1;
import com.google.android.gms.internal.ads.r90;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.revenuecat.purchases.amazon.AmazonBilling;
import com.revenuecat.purchases.common.Dispatcher;
import com.revenuecat.purchases.simulatedstore.SimulatedStoreBillingWrapper;

import fragments.BaseFragment;
import fragments.OutputStreamCallback;
import fragments.SavedStateHolder;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.base.ads.AdsActivity;
import h7.hamzio7.peafowl.activities.ThemePreviewActivity;
import h7.hamzio7.peafowl.activities.appsicons.AppsIcons;
import h7.hamzio7.peafowl.activities.appsicons.ReplaceAppIcons;
import h7.hamzio7.peafowl.activities.colors.Edit_Colors;
import h7.hamzio7.peafowl.activities.icons.ChangeIcons;
import h7.hamzio7.peafowl.activities.icons.ReplaceIcons;
import h7.hamzio7.peafowl.activities.wallpapers.Wallpapers;

import app.core.emoji.EmojiLoadCallback;
import app.themes.ThemeLoadCallback;
import app.themes.ThemeClickListener2;
import app.settings.ColorsSheet;
import app.settings.PremadeIconsSheet;
import app.ui.binding.MainScreenBinding;
import app.ui.binding.SpinnerBinding;
import app.theme3.ThemeUtils;
import app.theme3.ThemeUtils2;
import app.theme3.IconUtils;
import app.ads.PackHolder;
import app.iconpack.TaskCallback;
import icons.IconSyncListener;
import icons.ReplaceIconsListener;
import ads.ipc.AppConfig;
import host.HostActivity;
import sheet.SheetDialog;
import stats.StatsTracker;
import swatches.ColorSwatchAdapter;
import com.squareup.picasso.Picasso;
import packs.IconPackHandler;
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
import wallpapers.WallpapersListener;
import fonts.FontResult;
import typeface.FontBuilder;
import identifiers.IdentifiersCallback;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Runs one of several unrelated tasks, chosen by taskId. The target must be of the type its case
 * casts to, or run() throws ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public TaskRunnable(int id, Object target) {
        this.taskId = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            // Loads the emoji font and reports the result to the waiting callback
            case 0: {
                FontProviderState fontProvider = (FontProviderState) this.target;
                synchronized (fontProvider.lock) {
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
                    // Any result code other than 0 fails the load, including 2 once its lock block
                    // is passed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    IconWriter metadataRepo;
                    try {
                        int traceLevel = TraceConfig.level;
                        // Two trace sections are opened here. Each is closed exactly once, on both
                        // the normal path and the throw path, so the Trace stack stays balanced.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        LayoutSpec helper = fontProvider.helper;
                        Context context = fontProvider.context;
                        helper.getClass();
                        FontResult[] fonts = {font};
                        Typeface typeface = FontBuilder.impl.createFromFontInfo(context, fonts, 0);
                        MappedByteBuffer buffer = ActivityNavigator.mapFile(fontProvider.context, font.uri);
                        // Both the mapped buffer and the typeface are needed to build the
                        // metadata. Either one being null fails the load.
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
                    // The callback is read again under the lock because it may have been cleared
                    // since the first check. If it is null by now, the result is dropped.
                    synchronized (fontProvider.lock) {
                        EmojiLoadCallback loadCallback = fontProvider.callback;
                        if (loadCallback != null) {
                            loadCallback.onLoaded(metadataRepo);
                        }
                    }
                    // finish() runs after success and after failure alike, and only after the
                    // callback has been notified.
                    fontProvider.finish();
                    return;
                } catch (Throwable th) {
                    // Every failure from fetch, mapping or metadata parsing ends up here and
                    // reaches onFailure.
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
            case 1: {
                // Fills the four file icon views from the theme's PNGs, then lets the activity
                // update which sections are visible.
                ThemePreviewActivity activity = ((ThemeLoadCallback) this.target).activity;
                ((MainScreenBinding) activity.binding.mainScreen).iconFiles1.setImageBitmap(ThemeUtils.loadThemeBitmap(activity.getApplicationContext(), "apps.png"));
                ((MainScreenBinding) activity.binding.mainScreen).iconFiles2.setImageBitmap(ThemeUtils.loadThemeBitmap(activity.getApplicationContext(), "vid.png"));
                ((MainScreenBinding) activity.binding.mainScreen).iconFiles3.setImageBitmap(ThemeUtils.loadThemeBitmap(activity.getApplicationContext(), "pic.png"));
                ((MainScreenBinding) activity.binding.mainScreen).iconFiles4.setImageBitmap(ThemeUtils.loadThemeBitmap(activity.getApplicationContext(), "music.png"));
                activity.updateSectionVisibility();
                return;
            }
            case 2: {
                BaseFragment consumer = (ColorsSheet) this.target;
                consumer.startActivity(new Intent(consumer.requireContext(), Edit_Colors.class));
                return;
            }
            case 3: {
                PremadeIconsSheet glideConfigListener = (PremadeIconsSheet) this.target;
                SheetDialog dialog = glideConfigListener.dialog;
                // Without a dialog nothing happens, and the adapter and views are left untouched.
                if (dialog == null) return;
                dialog.setCancelable(true);

                ColorSwatchAdapter adapter = glideConfigListener.iconsAdapter;
                // Each listed file is removed from Picasso before the adapter refresh.
                // Afterwards the list is shown (0 is VISIBLE) and the progress bar hidden (8 is
                // GONE).
                Iterator<File> it = ((List<File>) adapter.items).iterator();
                while (it.hasNext()) {
                    Picasso.get().invalidate(it.next());
                }
                adapter.adapter.notifyDataSetChanged();

                ((RecyclerView) glideConfigListener.views.recycler).setVisibility(0);
                ((ProgressBar) glideConfigListener.views.progress).setVisibility(8);
                return;
            }
            case 4: {
                h0_2 launcherFragmentManager = (h0_2) this.target;
                androidx.lifecycle.v_2 storageManager = launcherFragmentManager.p;
                // ON_PAUSE is dispatched only when l is 0, and it also sets m.
                if (launcherFragmentManager.l == 0) {
                    launcherFragmentManager.m = true;
                    storageManager.d(androidx.lifecycle.n_2.ON_PAUSE);
                }
                // ON_STOP needs m to be set, so it is never dispatched before the pause step has
                // happened. After it, n is set.
                if (launcherFragmentManager.k == 0 && launcherFragmentManager.m) {
                    storageManager.d(androidx.lifecycle.n_2.ON_STOP);
                    launcherFragmentManager.n = true;
                }
                return;
            }
            case 5: {
                PendingHolder holderPendingJob = (PendingHolder) this.target;
                // The job is cleared only after it returns. If run() throws, it stays pending and
                // would run again next time.
                Runnable pendingJob = holderPendingJob.pending;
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
            case 7: {
                AppsIconsListener methodCallback2 = (AppsIconsListener) this.target;
                AppsIcons activity2 = (AppsIcons) methodCallback2.target;
                ((SpinnerBinding) activity2.binding.spinner).rootView.setVisibility(8);
                ((LinearLayout) ((ee1) activity2.binding.bottomBar).l).setVisibility(0);
                ((ExtendedFloatingActionButton) ((ee1) activity2.binding.bottomBar).m).setOnClickListener(new ThemeClickListener2(3, methodCallback2));
                return;
            }
            case 8: {
                ReplaceAppIcons disposable = (ReplaceAppIcons) this.target;
                disposable.iconsAdapter.notifyDataSetChanged();
                return;
            }
            case 9: {
                DropdownController dropdown = (DropdownController) this.target;
                dropdown.setExpanded(true);
                return;
            }
            case 10: {
                DropdownListener dropdownListener = (DropdownListener) this.target;
                // The popup's current state is applied first and then stored as wasShowing, for
                // later comparisons.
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
            case 16: {
                ChangeIcons context = (ChangeIcons) this.target;
                ((SpinnerBinding) context.binding.spinner).rootView.setVisibility(0);
                return;
            }
            case 17: {
                IconSyncListener butterknife$ViewBinder = (IconSyncListener) this.target;
                butterknife$ViewBinder.getClass();
                // Hides the spinner (8 is GONE) and shows a short toast (0 is LENGTH_SHORT).
                Log.d("AdsActivity", "onTaskFinished: getRoot().setVisibility(GONE) ");
                ChangeIcons activity3 = butterknife$ViewBinder.activity;
                ((SpinnerBinding) activity3.binding.spinner).rootView.setVisibility(8);
                Toast.makeText(activity3, activity3.getString(R.string.done), 0).show();
                return;
            }
            case 18: {
                IconSyncListener screen = (IconSyncListener) this.target;
                // On error the bottom bar comes back (0 is VISIBLE), the spinner is hidden, and
                // the button is given a ThemeClickListener2 with code 8.
                ChangeIcons changeIcons = screen.activity;
                ((LinearLayout) ((ee1) changeIcons.binding.bottomBar).l).setVisibility(0);
                Log.d("AdsActivity", "onJsonDownloadError: getRoot().setVisibility(GONE) ");
                ((SpinnerBinding) changeIcons.binding.spinner).rootView.setVisibility(8);

                ((ExtendedFloatingActionButton) ((ee1) changeIcons.binding.bottomBar).m).setOnClickListener(new ThemeClickListener2(8, screen));
                return;
            }
            case 19: {
                ReplaceIcons grayscaleEffect = ((ReplaceIconsListener) this.target).activity;
                grayscaleEffect.iconAdapter.notifyDataSetChanged();
                grayscaleEffect.pickerDialog.show();
                return;
            }
            case 20: {
                Activity activity4 = (Activity) this.target;
                // A finishing activity is never recreated.
                if (activity4.isFinishing()) {
                    return;
                }
                Handler handler = ActivityRecreator.handler;
                Method transact = ActivityRecreator.transactMethod;
                int sdkInt = Build.VERSION.SDK_INT;
                // From API 28 the plain recreate() is used.
                if (sdkInt >= 28) {
                    activity4.recreate();
                    return;
                }
                // On 26 and 27 the reflective path needs the transact method. Without it, the
                // plain recreate is used.
                if ((sdkInt == 26 || sdkInt == 27) && transact == null) {
                    activity4.recreate();
                    return;
                }
                // The reflective path needs both the token and the record for this activity. If
                // either is missing, the code falls through to the plain recreate at the end.
                if (ActivityRecreator.sessionField != null || ActivityRecreator.threadField != null) {
                    try {
                        Object otoken = ActivityRecreator.tokensMap.get(activity4);
                        if (otoken != null) {
                            Object value = ActivityRecreator.recordsMap.get(activity4);
                            if (value != null) {
                                Application application = activity4.getApplication();
                                // The lifecycle callback is registered before anything is posted
                                // or invoked, so it is in place for what follows.
                                RecreateCallback callback = new RecreateCallback(activity4);
                                application.registerActivityLifecycleCallbacks(callback);
                                handler.post(new r90(22, callback, otoken));
                                try {
                                    // transact is non-null here on 26 and 27, because a null
                                    // method already returned above. Other versions still use
                                    // recreate().
                                    if (sdkInt == 26 || sdkInt == 27) {
                                        transact.invoke(value, otoken, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    } else {
                                        activity4.recreate();
                                    }
                                } catch (Throwable th2) {
                                    // The r90 task with code 23 is posted whether or not the call
                                    // throws. If the call throws, the error is rethrown and caught
                                    // below, which leads to a plain recreate.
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
                // Reached when the reflection fields are absent, when the token or record is
                // missing, or when anything in the reflective path threw.
                activity4.recreate();
                return;
            }
            case 21: {
                JSONObject json = (JSONObject) this.target;
                ((androidx.lifecycle.c0_2) IconPackHandler.getInstance().callback).e(json);
                return;
            }
            case 22: {
                BaseFragment launcherFragment = (BaseFragment) this.target;
                SavedStateHolder savedStateRegistry = launcherFragment.holder;
                Bundle bundleForRestore = launcherFragment.pendingState;
                // pendingState is cleared only after restore returns, so a later run never
                // restores the same bundle twice. If restore throws, the bundle is kept.
                savedStateRegistry.registry.restore(bundleForRestore);
                launcherFragment.pendingState = null;
                return;
            }
            case 23: {
                OutputStreamCallback wallpapersListener = (OutputStreamCallback) this.target;
                // Starts with false. The default case starts the same way but with true.
                AppConfig.start((HostActivity) wallpapersListener.activity, (AppsIconsListener) wallpapersListener.listener, false);
                return;
            }
            case 24: {
                StatsTracker activityNotifications = (StatsTracker) this.target;
                ((SpinnerBinding) activityNotifications.binding.spinner).rootView.setVisibility(0);
                return;
            }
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
            case 27: {
                WallpapersListener unplannedComponent3 = (WallpapersListener) this.target;
                Wallpapers context2 = unplannedComponent3.activity;
                ((LinearLayout) ((ee1) context2.binding.bottomBar).l).setVisibility(0);
                ((SpinnerBinding) context2.binding.spinner).rootView.setVisibility(8);
                ((ExtendedFloatingActionButton) ((ee1) context2.binding.bottomBar).m).setOnClickListener(new ThemeClickListener2(13, unplannedComponent3));
                return;
            }
            case 28: {
                AdsActivity acceptThemeButtonListener = (AdsActivity) this.target;
                // Removes every cached theme directory, including the saved-theme directory. Each
                // call is independent, and the order has no effect on the result.
                ThemeUtils.deleteRecursive(new File(ThemeUtils2.getCustomBackgroundDirectory(acceptThemeButtonListener)));
                ThemeUtils.deleteRecursive(new File(ThemeUtils2.getCachedModsDirectory(acceptThemeButtonListener)));
                ThemeUtils.deleteRecursive(new File(ThemeUtils2.getCachedFontsDirectory(acceptThemeButtonListener)));
                ThemeUtils.deleteRecursive(new File(ThemeUtils2.getThemeDirectory(acceptThemeButtonListener)));
                ThemeUtils.deleteRecursive(new File(ThemeUtils2.getThemeDoneDirectory(acceptThemeButtonListener)));
                ThemeUtils.deleteRecursive(new File(ThemeUtils2.getSettingsIconsDirectory(acceptThemeButtonListener)));
                ThemeUtils.deleteRecursive(new File(ThemeUtils2.getFilesIconsDirectory(acceptThemeButtonListener)));
                ThemeUtils.deleteRecursive(new File(ThemeUtils2.getDialNumIconsDirectory(acceptThemeButtonListener)));
                ThemeUtils.deleteRecursive(new File(ThemeUtils2.getAdaptiveIconsDirectory(acceptThemeButtonListener)));
                ThemeUtils.deleteRecursive(new File(ThemeUtils2.getShapelessIconsDirectory(acceptThemeButtonListener)));
                ThemeUtils.deleteRecursive(new File(ThemeUtils2.getCustomIconsDirectory(acceptThemeButtonListener)));
                ThemeUtils.deleteRecursive(new File(IconUtils.getSavedThemeDir(acceptThemeButtonListener)));
                return;
            }
            default: {
                // Any taskId outside 0 to 28 lands here, and its target must then be a
                // TaskCallback.
                PackHolder disposable2 = ((TaskCallback) this.target).source;
                AppConfig.start((HostActivity) disposable2.activity, (TaskCallback) disposable2.callback, true);
                return;
            }
        }
    }
}
