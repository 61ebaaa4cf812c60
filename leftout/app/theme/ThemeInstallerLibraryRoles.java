/*
 * One class plays many roles: the final kind field picks the role and the untyped payload field
 * holds its backing object, which each method casts to the type that role expects. The
 * constructors fix the pair. The no-argument one sets kind 12 with an accessibility node provider.
 * The ContentInfo one sets kind 7, the ClipData one kind 6 with the object the builder setters
 * use, the Context one a memory cache or an HTTP client, and the Blockstore one the caller's kind.
 * A method must only be called on an instance whose payload matches its cast. build turns a kind 6
 * builder instance into a new kind 7 content-info instance.
 */
package app.theme;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.gms.internal.ads.ab_2;
import com.google.android.gms.internal.ads.aw;
import com.google.android.gms.internal.ads.ba1;
import com.google.android.gms.internal.ads.ee1;
import com.google.android.gms.internal.ads.i40;
import com.google.android.gms.internal.ads.mv0;
import com.google.android.gms.internal.ads.ru0;
import com.google.android.gms.internal.ads.s61;
import com.google.android.gms.internal.ads.vc1;

import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.peafowl.activities.CreateThemeActivity;

import accessibility.NodeInfo;
import accessibility.NodeProviderApi19;
import accessibility.NodeProviderApi26;
import ads.ipc.AppConfig;
import adsjson.HashUtils;
import adsjson.JsonDefaults;
import adsjson.JsonWritable;
import api.ApiError;
import app.appset.PurchaseRequest;
import app.model.proto.PlayerPreferences;
import app.theme2.ThemeController;
import app.theme3.IconUtils;
import app.theme3.ThemeSaveTask;
import app.theme3.ThemeUtils;
import app.theme3.ThemeFiles;
import blockdata.DeleteBytesParams;
import blockdata.RetrieveBytesParams;
import blockdata.StoreBytesParams;
import blockstore.BlockstoreApi;
import blockstore.BlockstoreCallback;
import blockstore.BlockstoreClient;
import blockstore.BlockstoreService;
import blockstore.ParcelUtils;
import callbacks.ValueSupplier;
import collection.KeyedMap;
import common.BaseClient;
import contentinfo.ContentInfoBuilder;
import contentinfo.ContentInfoView;
import contentinfo.ContentInfoWrapper;
import di.ContextHolder;
import gmsapi.ApiCallback;
import http.Client;
import http.ClientBuilder;
import http.DiskCache;
import iconpack.IconPackHandler;
import imaging.ImageUtils;
import imaging.MemoryCache;
import inject.ApplicationComponent;
import inject.ApplicationModule;
import inject.ApplicationProvider;
import inject.Checks;
import inject.ComponentConfig;
import inject.DelegateProvider;
import inject.InstanceFactory;
import inject.ScheduledComponent;
import inject.Scheduler;
import inject.Schedulers;
import inject.StateListener;
import lifecycle.LifecycleCallback;
import listeners.ProgressListener;
import menu.MenuCallback;
import menu.MenuModel;
import remote.RemoteTask;
import steps.ExportStep;
import app.themesettings.ThemeSettings;
import store.Registry;
import support.MenuProviderEntry;
import support.OutputStreamCallback;
import tasks.TaskContinuation;
import tasks.TaskSource;
import tasks.TaskState;
import text.StringUtils;
import storage.FileUtils;
import webview.FactoryAdapter;
import zip.ZipWriter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Left out of the build: the library roles that were merged into ThemeInstaller (AppCompat's
 * ActionMenuView and MenuBuilder callbacks, AccessibilityNodeProviderCompat, ContentInfoCompat and
 * its builder, the webkit provider factory, Block Store remote calls, an App Set task continuation,
 * ads JSON parameters and future callback, dependency providers, Picasso's memory cache and OkHttp
 * disk cache), moved out as they were. No code of the app constructs them.
 */
final class ThemeInstallerLibraryRoles {
/**
 * All the listed interfaces are served by the one payload field, and kind alone decides which
 * branch of create, toString and accept runs.
 */
public class ThemeInstaller  implements MenuCallback, WidgetListener, JsonWritable, TaskContinuation, ContentInfoView,
        ContentInfoBuilder, RemoteTask, FactoryAdapter, ValueSupplier, ProgressListener, ru0,
        InstanceFactory, LifecycleCallback {
    /**
     * Fixed at construction; the branches test 6, 7, 9, 10, 12, 15, 25, 27 and 28, while the
     * Context and Blockstore constructors store whatever value the caller passes.
     */
    public final int kind;
    /**
     * Its type depends on the constructor used, and no method checks it before casting.
     */
    public Object payload;

    public ThemeInstaller(){
        kind = 12;
        // API 26 is the split: older devices get the API 19 node provider and newer ones the API
        // 26 one, both built around this instance.
        if (Build.VERSION.SDK_INT < 26) {
            payload = new NodeProviderApi19(this);
        } else {
            payload = new NodeProviderApi26(this);
        }
    }
    public ThemeInstaller(ContentInfo info) {
        this.kind = 7;
        // requireNonNull throws NullPointerException on a null info, so the content-info getters
        // can use payload without their own null check.
        payload = Objects.requireNonNull(info);
    }

    private void onStart(){}

    private void onStop(){}

    private void onPause(){}

    private void onResume(){}

    @Override
    public Object create() {
        // Kinds 25, 27 and 28 build components directly, and every other kind falls to the default
        // branch, which forwards to a DelegateProvider.
        switch( kind ) {
            case 25:
                // The holder's context is cast to Application, so kind 25 needs a ContextHolder
                // that carries the application itself.
                Application application = (Application) ((ContextHolder) payload).context;
                return new ApplicationComponent(application);

            case 27:
                Scheduler scheduler = Schedulers.current;
                // The current scheduler is read once and passed to Checks.requireValue before use,
                // so a scheduler set later is not seen by this component.
                Checks.requireValue(scheduler);
                return new ScheduledComponent((ComponentConfig) payload, scheduler);

            case 28:
                // Kind 28 asks its ApplicationProvider for a value on each call and casts that
                // value to Application.
                return new ApplicationModule((Application)((ApplicationProvider) payload).create());

            default:
                DelegateProvider provider = (DelegateProvider)payload;
                // A null provider ends in IllegalStateException rather than a NullPointerException
                // from the call.
                if (provider != null) {
                    return provider.create();
                } else {
                    throw new IllegalStateException();
                }
        }
    }

    @Override
    public Object get() {
        // The payload must be a ContextHolder, and each call builds a new IconPackHandler with its
        // own new KeyedMap and Registry.
        Context context = (Context) ((ContextHolder) payload).context;
        KeyedMap map = new KeyedMap();
        Registry registry = new Registry();
        return new IconPackHandler(context, map, registry, 16, false);
    }

    @Override
    public void setIdle(int phase){}

    public boolean handleTransact(int code,int b,Bundle bundle){
        // Reports every transaction as unhandled, whatever the code, flags or bundle.
        return false;
    }

    @Override
    public boolean isMenuItemShown(MenuModel menu, MenuItem item) {
        // True as soon as one registered menu provider handles the selection.
        MenuItemClickListener menuEvent = ((ActionMenuView) payload).J;
        if (menuEvent != null) {
            // The path runs from the ActionMenuView's listener through its owner to the menu
            // host's provider list, and the listener must be a ToolbarCallback for the cast to
            // succeed.
            CopyOnWriteArrayList<MenuProviderEntry> providers = ((ToolbarCallback)menuEvent).owner.menuHost.providers;
            // A CopyOnWriteArrayList iterator reads a snapshot, so adding or removing a provider
            // while handlers run does not disturb this loop.
            Iterator iterator = providers.iterator();

            while(iterator.hasNext()) {
                MenuProviderEntry entry = (MenuProviderEntry)iterator.next();
                // handleMenuItem is given neither the menu nor the item; the first provider that
                // returns true ends the loop, and later providers are not asked.
                if (entry.provider.handleMenuItem()) {
                    return true;
                }
            }
        }

        // Also the result when the ActionMenuView has no listener or no provider returns true.
        return false;
    }

    @Override
    public Object handleTaskException(TaskState task) {
        ee1 holder = (ee1) payload;
        // Successful and canceled tasks pass through untouched, so only a failed task is
        // inspected.
        if (task.isSuccessful()) return task;
        if (task.canceled) return task;

        Exception exception = task.getException();
        // A failure whose exception is not an ApiError is returned as the same task.
        if (exception instanceof ApiError) {
            int statusCode = ((ApiError)exception).status.statusCode;
            // Statuses 43001, 43002, 43003 and 17 take the else branch, which asks the
            // PurchaseRequest in the ee1 payload's m field for a new app set ID task.
            if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                // Statuses 43000 and 15 each replace the task with a new one failed with a
                // readable message, and any other status returns the original task. For example,
                // status 15 yields a TaskState whose exception says the operation timed out.
                if (statusCode == 43000) {
                    Exception internalError = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                    TaskState failedTask = new TaskState();
                    failedTask.setException(internalError);
                    return failedTask;
                }

                if (statusCode == 15) {
                    Exception timeoutError = new Exception("The operation to get app set ID timed out. Please try again later.");
                    TaskState timedOutTask = new TaskState();
                    timedOutTask.setException(timeoutError);
                    return timedOutTask;
                }
            } else {
                return ((PurchaseRequest) holder.m).fetchAppSetId();
            }
        }

        return task;
    }

    @Override
    public String[] getFeatures() {
        final WebViewProviderFactoryBoundaryInterface factory = (WebViewProviderFactoryBoundaryInterface) payload;
        return factory.getSupportedFeatures();
    }

    @Override
    public void writeParams(JsonWriter writer) throws IOException{
        Object defaults = JsonDefaults.instance;
        writer.name("params").beginObject();
        byte[] body = (byte[])payload;
        int length = body.length;
        String encoded = Base64.encodeToString(body, 0);
        // The threshold compares the raw byte count, not the Base64 length: a 9999-byte body is
        // sent inline, and one of 10000 bytes or more only as an MD5 digest of the encoded text.
        // Base64 flag 0 is DEFAULT, which also inserts line breaks.
        if (length < 10000) {
            writer.name("body").value(encoded);
        } else {
            encoded = HashUtils.digest(encoded, "MD5");
            // If the digest helper returns null, the params object holds only bodylength, with
            // neither body nor bodydigest.
            if (encoded != null) {
                writer.name("bodydigest").value(encoded);
            }
        }

        // bodylength is written in every case and is the raw byte count, so a 12000-byte body
        // gives bodydigest plus bodylength 12000.
        writer.name("bodylength").value(length);
        writer.endObject();
    }

    /**
     * Stores the listener in the AtomicReference payload, replacing any earlier one.
     */
    @Override
    public void setCallback(StateListener callback) {
        ((AtomicReference) payload).set(callback);
    }

    /**
     * Both lookups return null for every index, so this provider offers no node and no focused
     * node.
     */
    public NodeInfo getLoader(int idx){return null;}

    public NodeInfo findFocus(int idx){return null;}

    @Override
    public int getFlags2(){return ((ContentInfo) payload).getFlags();}

    @Override
    public void reset(){
        int kind = this.kind;
    }

    @Override
    public void addListener(MenuModel menu){
        // When the ActionMenuView holds no ToolbarCallback, the menu is not forwarded anywhere.
        ToolbarCallback listener = ((ActionMenuView) payload).E;
        if (listener != null) {
            listener.addListener(menu);
        }
    }

    @Override
    public void l(Object status){
        s61 obj = (i40) payload;
        StreamStatus result = null;
        s4.f_2 value = (s4.f_2) status;
        // Both callbacks lock the i40 payload before calling o1, so a status report and a failure
        // report from different threads reach it one at a time.
        synchronized(obj) {
            obj.o1(new ab_2(26, value));
        }
    }

    @Override
    public void w(Throwable e){
        s61 obj = (i40) payload;
        // getMessage may return null, and that null is passed on unchanged.
        String str = e.getMessage();
        synchronized(obj) {
            obj.o1(new mv0(str, 8));
        }
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) payload;
    }

    @Override
    public StaticsBoundaryInterface getStatics(){
        WebViewProviderFactoryBoundaryInterface factory = (WebViewProviderFactoryBoundaryInterface) payload;
        return (StaticsBoundaryInterface) FileUtils.castTo(StaticsBoundaryInterface.class,
                factory.getStatics());
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView2(aw aw) {
        WebViewProviderFactoryBoundaryInterface factory = (WebViewProviderFactoryBoundaryInterface)payload;
        return (WebViewProviderBoundaryInterface) FileUtils.castTo(WebViewProviderBoundaryInterface.class, factory.createWebView(aw));
    }

    @Override
    public void setScale(final int progress, final float scale){}

    @Override
    public void setDefault(int length){}


    @Override
    public void setUri(Uri uri){
        // These three setters cast payload to ContentInfo.Builder, so they suit only kind 6
        // instances.
        vc1.r((ContentInfo.Builder) payload, uri);
    }

    @Override
    public void setExtras(Bundle bundle){
        vc1.s((ContentInfo.Builder) payload, bundle);
    }

    @Override
    public void setFlags(int flags){
        vc1.q((ContentInfo.Builder) payload, flags);
    }

    @Override
    public int getSource2() {return ((ContentInfo) payload).getSource();}

    @Override
    public String toString(){
        // Only kind 7 wraps the ContentInfo's own text in ContentInfoCompat{...}, and kind 6 and
        // every other kind print the default Object form.
        switch( kind ) {
            default:
                return super.toString();

            case 7:
                return "ContentInfoCompat{" + (ContentInfo) payload + "}";

        }
    }

    @Override
    public ClipData getClip2(){return ((ContentInfo) payload).getClip();}

    /**
     * The built ContentInfo goes into a new kind 7 instance, so this builder keeps its own kind 6
     * and payload.
     */
    @Override
    public ContentInfoWrapper build(){return new ContentInfoWrapper(new ThemeInstaller(((ContentInfo.Builder) payload).build()));}

    public ThemeInstaller(ClipData clip, int source){
        this.kind = 6;
        // Kind is fixed to 6 here to match the builder setters, and payload is whatever vc1.j
        // returns for the clip and source.
        payload = vc1.j(clip, source);
    }

    /**
     * Kind 15 gets an HTTP client with a disk cache, and any other kind falls to the default
     * memory-cache branch.
     */
    public ThemeInstaller(Context context, int kind) {
        this.kind = kind;
        switch ( kind ){
            default:
                StringBuilder keyBuilder = ImageUtils.keyBuilder;
                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                long megabyte = 1048576L;
                // Bit 1048576 of ApplicationInfo.flags is FLAG_LARGE_HEAP; when it is set the
                // large memory class is used, and both classes are in megabytes.
                long value = (context.getApplicationInfo().flags & 1048576) != 0
                        ? (long) activityManager.getLargeMemoryClass() : (long) activityManager.getMemoryClass();
                // The cache gets a seventh of the heap in bytes, so a 256 MB class gives 268435456
                // / 7 = 38347922 bytes; the long arithmetic avoids int overflow before the cast to
                // int.
                int cacheSize = (int) ((value * megabyte) / 7L);
                payload = new MemoryCache(cacheSize);
                return;

            case 15:
                StringBuilder cacheKeyBuilder = ImageUtils.keyBuilder;
                File cacheDir = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
                // The directory is created when absent so that StatFs can query the filesystem
                // that holds it.
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }

                long size;
                try {
                    StatFs statFs = new StatFs(cacheDir.getAbsolutePath());
                    // The size starts at 2% of that filesystem, total blocks times block size
                    // divided by 50. If StatFs throws IllegalArgumentException, the size falls
                    // back to 5 MiB.
                    value = statFs.getBlockCountLong();
                    value *= statFs.getBlockSizeLong();
                    value /= 50L;
                    size = value;
                } catch (IllegalArgumentException e) {
                    size = 5242880L;
                }

                // The size is then clamped between 5 MiB and 50 MiB. A 64 GiB volume gives
                // 68719476736 / 50 = 1374389534, cut to 52428800, and a 100 MiB volume gives
                // 2097152, raised to 5242880.
                if (size > 52428800L) {
                    size = 52428800L;
                }

                if (size < 5242880L) {
                    size = 5242880L;
                }

                ClientBuilder builder = new ClientBuilder();
                builder.cache = new DiskCache(cacheDir, size);
                payload = new Client(builder);
        }
    }

    public ThemeInstaller(BlockstoreApi api, ApiCallback callback, int kind) {
        this.kind = kind;
        // Only the callback is kept as payload, and the api argument is not stored.
        payload = callback;
    }

    @Override
    public void accept(Object p, Object q) {
        int kind = this.kind;
        BaseClient client = (BlockstoreClient)p;
        TaskSource source = (TaskSource)q;
        // Kind 9 sends DeleteBytesParams with transaction code 13, and kind 10 sends
        // StoreBytesParams with code 10. Any other kind sends RetrieveBytesParams with code 12.
        // Each branch wraps the TaskSource in a BlockstoreCallback with mode 2, 0 or 1
        // respectively.
        switch( kind){
            case 9:
                BlockstoreCallback callback = new BlockstoreCallback(source, 2);
                BlockstoreService stub = (BlockstoreService)client.getService();
                DeleteBytesParams deleteParams = (DeleteBytesParams)payload;
                Parcel parcel = Parcel.obtain();
                // Each parcel follows the AIDL order: the interface token, then the callback
                // binder, then a presence flag and the params.
                parcel.writeInterfaceToken("com.google.android.gms.auth.blockstore.internal.IBlockstoreService");
                int marker = ParcelUtils.marker;
                parcel.writeStrongBinder(callback);
                // Only the delete branch writes 0 for null params; the store and retrieve branches
                // write 1 unconditionally, so their params must be non-null or writeToParcel
                // throws NullPointerException.
                if (deleteParams == null) {
                    parcel.writeInt(0);
                } else {
                    parcel.writeInt(1);
                    deleteParams.writeToParcel(parcel, 0);
                }
                stub.transact(parcel, 13);
                return;

            case 10:
                BlockstoreCallback storeCallback = new BlockstoreCallback(source, 0);
                BlockstoreService stub2 = (BlockstoreService)client.getService();
                StoreBytesParams storeParams = (StoreBytesParams)payload;
                Parcel par = Parcel.obtain();
                par.writeInterfaceToken("com.google.android.gms.auth.blockstore.internal.IBlockstoreService");
                int storeMarker = ParcelUtils.marker;
                par.writeStrongBinder(storeCallback);
                par.writeInt(1);
                storeParams.writeToParcel(par, 0);
                stub2.transact(par, 10);
                return;

            default:
                callback = new BlockstoreCallback(source, 1);
                BlockstoreService stub3 = (BlockstoreService)client.getService();
                RetrieveBytesParams retrieveParams = (RetrieveBytesParams)payload;
                Parcel p_2 = Parcel.obtain();
                p_2.writeInterfaceToken("com.google.android.gms.auth.blockstore.internal.IBlockstoreService");
                int retrieveMarker = ParcelUtils.marker;
                p_2.writeStrongBinder(callback);
                p_2.writeInt(1);
                retrieveParams.writeToParcel(p_2, 0);
                stub3.transact(p_2, 12);
        }
    }
}
}
