/*
 * Stand-in for firebase-jobdispatcher's JobParameters (not served by any registry). Written from
 * the app's callers.
 */
package com.firebase.jobdispatcher;

/**
 * What a JobService is told about the job it runs.
 */
public class JobParameters {

    private final String tag;

    JobParameters(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
