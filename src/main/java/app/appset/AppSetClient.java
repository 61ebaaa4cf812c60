/*
 * Requests the app set ID through a Play services API client. fetchAppSetId first checks the
 * services package against version 212800000, which AppSetServiceClient also reports as its
 * minimum. On success it runs a task call tagged with the app set feature; otherwise it returns a
 * Task holding an ApiException.
 */
package app.appset;

import android.content.Context;

import api.ApiClient;
import api.ApiException;
import api.ApiSettings;
import api.NoApiOptions;

import appset.AppSetFeatures;
import appset.AppSetIdClient;

import call.TaskCallBuilder;

import clientbuilder.ClientBuilder;

import common.Availability;
import common.DelegateHandler;
import common.Feature;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.ba1;

import task.Task;

public final class AppSetClient extends ApiClient implements AppSetIdClient {
    public static final ba1 API_1;
    public final Context context;
    public final Availability availability;

    static {
        // API_1 is built once in the static initializer and passed to the superclass constructor,
        // so every instance shares it.
        DelegateHandler handler = new DelegateHandler(12);
        ClientBuilder clientBuilder = new ClientBuilder(1);
        API_1 = new ba1("AppSet.API", clientBuilder, handler);
    }

    public AppSetClient(Context context, Availability availability) {
        super(context, API_1, NoApiOptions.INSTANCE, ApiSettings.DEFAULT);
        this.context = context;
        this.availability = availability;
    }

    @Override
    public final Task fetchAppSetId() {
        // Only a result of 0 leads to the remote call; any other value goes to the failed task
        // below.
        if (availability.checkAvailability(context, 212800000) == 0) {
            TaskCallBuilder builder = TaskCallBuilder.builder();
            builder.features = new Feature[]{AppSetFeatures.FEATURE};
            builder.handler = new DelegateHandler(this);
            builder.autoResolve = false;
            builder.methodKey = 27601;
            return execute(0, builder.build());
        }
        // The failure reaches callers through the returned Task with status code 17, not as a
        // thrown exception.
        ApiException exception = new ApiException(new Status(17, null, null, null));
        Task task = new Task();
        task.setException(exception);
        return task;
    }
}
