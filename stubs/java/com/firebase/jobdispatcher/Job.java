/*
 * Stand-in for firebase-jobdispatcher's Job (not served by any registry). Written from the app's
 * callers.
 */
package com.firebase.jobdispatcher;

/**
 * A job: the JobService that runs it and its tag. Made with Job.Builder.
 */
public class Job {

    final Class<? extends JobService> service;
    final String tag;

    private Job(Builder builder) {
        service = builder.service;
        tag = builder.tag;
    }

    /**
     * Collects the service and tag of a job; build() makes it.
     */
    public static class Builder {
        private Class<? extends JobService> service;
        private String tag;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Job build() {
            return new Job(this);
        }
    }
}
