package com.obsatix.comfort.main

import com.jakewharton.processphoenix.ProcessPhoenix
import com.quamera.nofsdk.request.VGuardService
import kotlinx.coroutines.delay

/**
 * Clears VGuard security data and restarts the application process after a NETS SDK failure.
 *
 * @param activity The activity triggering the restart flow.
 */
internal suspend fun restartAfterNetsFail(activity: MainActivity) {
    // VGuard data is cleared first, then a 100 ms pause, before the process call on the
    // application context.
    VGuardService.getINSTANCE().clearVos()
    delay(100)
    ProcessPhoenix.b(activity.applicationContext)
}
