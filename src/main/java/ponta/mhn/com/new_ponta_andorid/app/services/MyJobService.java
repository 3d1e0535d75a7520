/*
 * Scheduled job that only writes a debug log; returning false from both callbacks reports the work
 * as done at once and asks for no retry when stopped.
 */
package ponta.mhn.com.new_ponta_andorid.app.services;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class MyJobService extends JobService {

    public static final String TAG = "MyJobService";

    @Override
    public boolean onStartJob(JobParameters parameters) {
        Log.d(TAG, "Performing long running task in scheduled job");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters parameters) {
        return false;
    }
}
