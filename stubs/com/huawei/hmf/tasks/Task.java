// Stand-in for Huawei's HMF Task, the task type that the AGConnect auth stand-in returns: its work
// runs on the main thread's queue through the served gms Tasks, which hand the result or the
// failure to the listeners.
package com.huawei.hmf.tasks;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class Task<TResult> {
    private final com.google.android.gms.tasks.Task<TResult> task;

    public Task(Callable<TResult> work) {
        task = Tasks.call(work);
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        return addOnSuccessListener(TaskExecutors.uiThread(), listener);
    }

    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<TResult> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.uiThread(), listener);
    }

    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }
}
