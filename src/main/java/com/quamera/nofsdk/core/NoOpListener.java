/*
 * Housekeeping completion listener that does nothing; setActiveCard passes it when it starts a key
 * download.
 */
package com.quamera.nofsdk.core;

public final class NoOpListener implements HousekeepScheduler.HousekeepCompletionListener {
    @Override
    public final void onComplete() {

    }
}
