/*
 * Stand-in for firebase-jobdispatcher's Driver (not served by any registry). Written from the
 * app's callers.
 */
package com.firebase.jobdispatcher;

/**
 * Runs scheduled jobs.
 */
public interface Driver {

    /**
     * Starts the job; returns FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS or an error code.
     */
    int schedule(Job job);
}
