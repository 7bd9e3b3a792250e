/*
 * Broadcast receiver that, on every intent it receives, schedules work through startJob on the
 * app-wide WorkManager unless the NGP config flag is enabled. The config repository is injected by
 * Koin.
 */
package com.obsatix.comfort.main.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.WorkManager
import com.ralrivio.core.config.ConfigRepository
import org.koin.core.component.KoinComponent
import timber.log.Timber
import org.koin.android.ext.android.inject
import unnamed.startJob

class CalendarEventAddedReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Set on the first broadcast that carries a context and reused by this instance afterwards.
     */
    private var workManager: WorkManager? = null

    private val configRepository by inject<ConfigRepository>()


    override fun onReceive(context: Context?, intent: Intent?) {
        Timber.d("Received calendar event broadcast, starting job")
        if (configRepository.isNgpEnabled()) {
            return
        }
        // A null context means nothing is scheduled.
        if (context != null) {
            if (workManager == null) {
                workManager = WorkManager.getInstance(
                    context.applicationContext
                )
            }
            workManager?.let { startJob(it) }
        }
    }
}
