/*
 * Stand-in for firebase-jobdispatcher's FirebaseJobDispatcher (not served by any registry).
 * Written from the app's callers.
 */
package com.firebase.jobdispatcher;

/**
 * Builds jobs and hands them to a Driver.
 */
public class FirebaseJobDispatcher {

    public static final int SCHEDULE_RESULT_SUCCESS = 0;
    public static final int SCHEDULE_RESULT_NO_DRIVER_AVAILABLE = 2;

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /**
     * Returns SCHEDULE_RESULT_SUCCESS when the driver started the job.
     */
    public int schedule(Job job) {
        return driver.schedule(job);
    }
}
