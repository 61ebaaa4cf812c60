/*
 * Builds a Parcel from two wrapper objects, a string and an int, passes it with a numeric code to
 * the inherited P method, and converts the reply with f0.c_2.p into an l5.a_2. The two public
 * methods differ only in that code.
 */
package ads.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.kc;

public final class AdLoaderProxy extends kc {
    public final l5.a_2 createAdLoader(l5.b_2 wrapper, String name, int value, l5.b_2 extraWrapper) throws RemoteException {
        Parcel parcel = T();
        r5.a_2.c(parcel, wrapper);
        parcel.writeString(name);
        parcel.writeInt(value);
        r5.a_2.c(parcel, extraWrapper);
        // Code 2 here and code 3 in createAdLoaderWithOptions are the only difference between the
        // two methods. Both write the four arguments in the same order: wrapper, name, value,
        // extra.
        return f0.c_2.p(P(parcel, 2));
    }

    public final l5.a_2 createAdLoaderWithOptions(l5.b_2 wrapper, String name, int value, l5.b_2 extraWrapper) throws RemoteException {
        Parcel parcel = T();
        r5.a_2.c(parcel, wrapper);
        parcel.writeString(name);
        parcel.writeInt(value);
        r5.a_2.c(parcel, extraWrapper);
        return f0.c_2.p(P(parcel, 3));
    }

    public AdLoaderProxy(IBinder binder, String name, int value) {
        super(binder, name, value);
    }
}
