/*
 * Stand-in for firebase-jobdispatcher's JobService (not served by any registry): a started
 * Service that runs onStartJob for each job the GooglePlayDriver stand-in starts. Written from the
 * app's callers.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service that runs jobs. A job whose onStartJob returns false is finished at once; the service
 * stops when its last started job is finished, and onStopJob is told about jobs still running
 * when it is destroyed.
 */
public abstract class JobService extends Service {

    static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";

    private JobParameters running;

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        JobParameters job = new JobParameters(intent != null ? intent.getStringExtra(EXTRA_TAG) : null);
        if (onStartJob(job)) {
            running = job;
        } else {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (running != null) {
            onStopJob(running);
            running = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
