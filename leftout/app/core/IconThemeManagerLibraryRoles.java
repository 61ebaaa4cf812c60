/*
 * Uses one Context field for four jobs: starting a background emoji font load on a single-thread
 * pool, building a database open helper that uses the no-backup directory, wiring a service
 * component from cached providers, and asking the package manager about packages and about the
 * binder caller. The context must be set before any of these calls. create and buildComponent
 * check it and throw; the package manager methods dereference it directly and fail with
 * NullPointerException when it is null.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.ba1;
import com.google.android.gms.internal.ads.ee1;
import com.google.android.gms.internal.ads.iz0;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.theme.ThemeInstaller;
import app.theme.ThemeDependencies;
import app.ads.PackHolder;
import app.appset.PurchaseRequest;
import app.net.timeoutsource.DatabaseConfig;
import app.core.loader.EmojiLoadCallback;
import icons.IconWriter;

/**
 * Left out of the build: IconThemeManager's library roles, merged into the class by the optimiser
 * and constructed by no code of the app: emoji2's background font loader (load), androidx.sqlite's
 * open-helper factory (create), the datatransport component builder (buildComponent) and Play
 * services' package manager wrapper (fetchApplicationInfo, fetchPackageInfo, isCallerInstantApp).
 */
final class IconThemeManagerLibraryRoles implements MainFragment, database.OpenHelperFactory {

    /**
     * Nothing in this class assigns it, so it must be set from outside before any method is
     * called.
     */
    public Context context;

    @Override
    public void load(final EmojiLoadCallback emojiLoadCallback) {

        final NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        // A core size of 0 and a maximum of 1 with an unbounded deque give at most one worker
        // thread, with further tasks waiting in queue order; the 15-second keep-alive lets that
        // thread end once it is idle.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1,
                15L, TimeUnit.SECONDS,
                new LinkedBlockingDeque<>(), threadFactory);
        // allow the thread pool to dispose of unused threads
        executor.allowCoreThreadTimeOut(true);

        // The task receives the same executor it runs on, along with this object and the callback.
        executor.execute(new BackgroundTask(this, emojiLoadCallback, executor, 0));
    }

    @Override
    public database.OpenHelper create(final DatabaseConfig passwordList) {
        final Context ctx = context;
        final String name = (String) passwordList.name;
        final iz0 callback = (iz0) passwordList.callback;
        if (callback == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        }
        if (ctx == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        // The input config's own backup flag is not used. A new config is built with
        // useNoBackupDirectory set to true, and its fields are unpacked into the open helper.
        final DatabaseConfig noBackupConfig = new DatabaseConfig(ctx, name, callback, true);
        return new storage.FrameworkOpenHelper((Context) noBackupConfig.context, (String) noBackupConfig.name,
                (iz0) noBackupConfig.callback, noBackupConfig.useNoBackupDirectory);
    }

    /**
     * Without a context this throws IllegalStateException with a message naming
     * android.content.Context. Fields are filled in dependency order: contextHolder before
     * everything that takes it, indexedFactory before combinedProvider, and both before
     * purchaseRequest and rootProvider. Reordering these steps would pass still-null fields into
     * the constructors.
     */
    public inject.ServiceComponent buildComponent() {
        if (context != null) {
            final inject.ServiceComponent qyApplicationComponent = new inject.ServiceComponent();
            qyApplicationComponent.constantProvider = scoping.CachedProviders.of(inject.DefaultModule.instance);
            qyApplicationComponent.contextHolder = new appcontext.ContextHolder(context);

            qyApplicationComponent.installerProvider = scoping.CachedProviders.of(new ba1(qyApplicationComponent.contextHolder,
                    new ThemeInstaller(20, qyApplicationComponent.contextHolder),
                    17,
                    false));

            qyApplicationComponent.indexedFactory = new factories.IndexedFactory(
                    qyApplicationComponent.contextHolder, 1);

            // combinedProvider wraps the factory built with 1 together with a cached second
            // factory built with 0, both over the same contextHolder.
            qyApplicationComponent.combinedProvider = scoping.CachedProviders.of(
                    new ee1(qyApplicationComponent.indexedFactory,
                            scoping.CachedProviders.of(new factories.IndexedFactory(qyApplicationComponent.contextHolder, 0)),
                            16,
                            false));

            // One request instance is shared by all three consumers below
            final PurchaseRequest purchaseRequest = new PurchaseRequest(
                    qyApplicationComponent.contextHolder,
                    qyApplicationComponent.combinedProvider,
                    new records.EventRecord(), 20);

            // All three parts of rootProvider are built from the same constantProvider,
            // combinedProvider and purchaseRequest instances.
            qyApplicationComponent.rootProvider = scoping.CachedProviders.of(
                    new iconpack.IconPackHandler(
                            new PackHolder(
                                    qyApplicationComponent.constantProvider,
                                    qyApplicationComponent.installerProvider,
                                    purchaseRequest,
                                    qyApplicationComponent.combinedProvider, qyApplicationComponent.combinedProvider, 22),

                            new ThemeDependencies(
                                    qyApplicationComponent.contextHolder,
                                    qyApplicationComponent.installerProvider,
                                    qyApplicationComponent.combinedProvider,

                                    purchaseRequest,
                                    qyApplicationComponent.constantProvider,
                                    qyApplicationComponent.combinedProvider,
                                    qyApplicationComponent.combinedProvider),

                            new IconWriter(
                                    qyApplicationComponent.constantProvider,
                                    qyApplicationComponent.combinedProvider,
                                    purchaseRequest,
                                    qyApplicationComponent.combinedProvider, 26, false),
                            15,
                            false
                    )
            );
            return qyApplicationComponent;
        }
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
    }

    /**
     * The parameter order is flags then package name, the reverse of PackageManager's; an unknown
     * package throws NameNotFoundException to the caller.
     */
    public ApplicationInfo fetchApplicationInfo(int flags, String packageName)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public PackageInfo fetchPackageInfo(int flags, String packageName)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * When the caller is this process, the answer comes from ActivityNavigator.isInstantApp on the
     * context. Otherwise, and only when PlatformChecks.supportsInstantApps returns true, the
     * calling uid is mapped to a package name and PackageManager decides. An unmapped uid, or no
     * instant app support, gives false.
     */
    public boolean isCallerInstantApp() {
        final Context ctx = context;
        // Outside a binder transaction, Binder.getCallingUid returns this process's own uid, so
        // local calls take this branch.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return navigation.ActivityNavigator.isInstantApp(ctx);
        }
        if (platform.PlatformChecks.supportsInstantApps()) {
            final String packageNameString = ctx.getPackageManager().getNameForUid(
                    Binder.getCallingUid());
            if (packageNameString != null) {
                return ctx.getPackageManager().isInstantApp(packageNameString);
            }
        }
        return false;
    }

}
