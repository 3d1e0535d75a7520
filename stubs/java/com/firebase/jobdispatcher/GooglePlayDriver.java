/*
 * Stand-in for firebase-jobdispatcher's GooglePlayDriver (not served by any registry): instead of
 * handing the job to Google Play services it starts the job's service at once, with the tag in the
 * Intent.
 */
package com.firebase.jobdispatcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Driver that runs a job by starting its JobService now.
 */
public class GooglePlayDriver implements Driver {

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public int schedule(Job job) {
        Intent intent = new Intent(context, job.service).putExtra(JobService.EXTRA_TAG, job.tag);
        ComponentName started = context.startService(intent);
        return started != null ? FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS
                : FirebaseJobDispatcher.SCHEDULE_RESULT_NO_DRIVER_AVAILABLE;
    }
}
