/*
 * Describes the remote app set service to the ServiceClient base. It gives the intent action used
 * to start the service and the interface descriptor the service must answer to. It also gives the
 * required features, a minimum version of 212800000 matching the check in AppSetClient, and how a
 * bound IBinder becomes an interface object.
 */
package app.appset;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.ConnectionCallback;
import api.ConnectionFailureListener;

import appset.AppSetFeatures;

import client.ClientSettings;
import client.ServiceClient;

import common.Feature;

public final class AppSetServiceClient extends ServiceClient {
    @Override
    public final int getMinApkVersion() {
        return 212800000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields a null interface rather than a proxy around nothing.
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns an object only when the binder's implementation lives in
        // this process under this descriptor; otherwise the binder is wrapped in a new proxy.
        IInterface localInterface = iBinder
                .queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
        if (localInterface instanceof AppSetServiceProxy) {
            return (AppSetServiceProxy) localInterface;
        }
        return new AppSetServiceProxy(iBinder);
    }

    @Override
    public final Feature[] getFeatures() {
        return AppSetFeatures.ALL_FEATURES;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    public final boolean requiresGooglePlay() {
        return true;
    }

    public AppSetServiceClient(Context context, Looper looper, int i, ClientSettings settings,
            ConnectionCallback callback, ConnectionFailureListener listener) {
        super(context, looper, i, settings, callback, listener);
    }
}
