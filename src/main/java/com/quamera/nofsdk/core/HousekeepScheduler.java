/*
 * Queues named HousekeepJob instances in a shared map and drains them on one AsyncTask.
 * Registering and draining both lock the class, so jobs added while a drain is running are picked
 * up by that same drain.
 */
package com.quamera.nofsdk.core;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Housekeep scheduler
 */
public final class HousekeepScheduler {

    /**
     * Kept so that a new drain starts only when no task exists or the last one has finished.
     */
    public static AsyncTask housekeepTask;

    /**
     * Pending jobs for housekeep
     */
    public static HashMap pendingJobs = new HashMap();

    public interface HousekeepCompletionListener {
        void onComplete();
    }

    /**
     * A key that is already pending has its job replaced before it has run.
     */
    public static synchronized void register(String key, HousekeepJob job) {
        pendingJobs.put(key, job);
    }


    /**
     * If a drain is still running, this returns without starting another, and this listener is
     * never called.
     */
    public static synchronized void performHousekeep2(final HousekeepCompletionListener listener) {
        SdkLog.logDebug("", "performHousekeep()");
        //perform housekeeps
        if (housekeepTask == null
                || housekeepTask.getStatus() == AsyncTask.Status.FINISHED) {
            housekeepTask = new AsyncTask() {
                @Override
                public Object doInBackground(Object... params) {
                    // perform all jobs

                    while(true) {
                        HousekeepJob job;
                        // the same lock register() and the other writers of pendingJobs hold
                        synchronized (HousekeepScheduler.class) {
                            if (pendingJobs.isEmpty()) {
                                break;
                            }
                            // Takes one arbitrary entry at a time, because HashMap has no order,
                            // and removes it while holding the lock.
                            Map.Entry entry = (Map.Entry)pendingJobs.entrySet().iterator().next();
                            String key = (String) entry.getKey();
                            job = (HousekeepJob) pendingJobs.remove(key);
                        }
                        // The job runs outside the lock so that register can add jobs meanwhile;
                        // the loop ends only once the map is empty.
                        if (job != null) {
                            job.runJob();
                        }
                    }
                    return null;
                }

                // Runs on the main thread after the map has been drained.
                @Override
                public void onPostExecute(Object result) {
                    // notify the listener once housekeep completed
                    listener.onComplete();
                }
            };
            housekeepTask.execute();
        }
    }
}
