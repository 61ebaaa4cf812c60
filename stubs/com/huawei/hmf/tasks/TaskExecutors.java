// Stand-in for Huawei's HMF TaskExecutors: the main thread's executor, taken from the served gms Tasks.
package com.huawei.hmf.tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {

    public static Executor uiThread() {
        return com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
    }
}
