package com.gartevia.onscreentranslator.shotter;

import android.os.AsyncTask;

/**
 * Runs an AsyncTask on the shared thread pool.
 */
class AsyncTaskCompat {

    @SafeVarargs
    static <Params, Progress, Result> AsyncTask<Params, Progress, Result> executeParallel(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        AsyncTaskCompatHoneycomb.executeParallel(task, params);
        // Returns the same task object, so the caller can keep it, for example to cancel it.
        return task;
    }
}
