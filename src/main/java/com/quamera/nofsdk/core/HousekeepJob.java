/*
 * Declares one unit of work that HousekeepScheduler runs on its background thread.
 */
package com.quamera.nofsdk.core;

/**
 * Housekeep jobs
 */
public interface HousekeepJob {

    void runJob();
}
