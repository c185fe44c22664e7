/*
 * Starts an AsyncTask on AsyncTask.THREAD_POOL_EXECUTOR, so it runs in parallel instead of queuing
 * behind other tasks.
 */
package com.gartevia.onscreentranslator.shotter;

import android.os.AsyncTask;

class AsyncTaskCompatHoneycomb {

    static <Params, Progress, Result> void executeParallel(
            AsyncTask<Params, Progress, Result> task, Params... params) {

        // 在线程池THREAD_POOL_EXECUTOR上并行执行任务
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
