/*
 * Turns update-check requests into a stream holding the in-app update config to show, or null when
 * nothing should be shown. Each request pushed into refreshes, plus one when collection starts, is
 * debounced and then checked against the remote config, a snooze time kept in Prefs and a version
 * comparison. snoozeOptionalUpdate writes the time that evaluateUpdate later reads, so an optional
 * prompt stays hidden for the configured interval.
 */
package com.ralrivio.core.delegate

import android.os.SystemClock
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.config.model.InAppUpdateConfig
import com.ralrivio.core.prefs.Prefs
import com.google.android.play.core.appupdate.AppUpdateManager
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

internal class InAppUpdateDelegateImpl(
    private val configRepository: ConfigDataContract.Repository,
    private val prefs: Prefs,
    private val appUpdateManager: AppUpdateManager
) : InAppUpdateDelegate {

    override fun getAppUpdateManager(): AppUpdateManager = appUpdateManager

    /**
     * Replay of 1 hands the latest request to a new collector, and the extra slot lets emit return
     * without waiting on a slow collector until both slots are full.
     */
    private val refreshes = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 1
    )

    /**
     * A new collector gets the onStart tick and the replayed tick back to back, and debounce(250)
     * merges them into one evaluation; distinctUntilChanged then drops a result equal to the
     * previous one.
     */
    @OptIn(FlowPreview::class)
    override val inAppUpdate: Flow<InAppUpdateConfig?> =
        refreshes
            .onStart { emit(Unit) }
            .debounce(250)
            .map { evaluateUpdate() }
            .distinctUntilChanged()

    private suspend fun evaluateUpdate(): InAppUpdateConfig? {
        val inAppSetting = configRepository.getInAppUpdateConfig() ?: return null

        val currentTimestamp = SystemClock.elapsedRealtime()
        val lastAppUpdateEndorsementTime = prefs.lastAppUpdateEndorsementTime
        // The interval is in seconds, so 3600 becomes 3,600,000 ms.
        val intervalInMs = inAppSetting.interval * 1000L

        // elapsedRealtime restarts at boot, so a stored time later than now, or 0, counts as no
        // snooze.
        val validLastAppUpdateEndorsementTime =
            if (lastAppUpdateEndorsementTime <= currentTimestamp &&
                lastAppUpdateEndorsementTime > 0
            ) {
                lastAppUpdateEndorsementTime
            } else {
                0L // invalid stored time (e.g., after reboot) → show again
            }

        // Check for optional update interval unless it is forced
        if (inAppSetting.isOptionalUpdate) {
            // Check if the device is rebooted then lastAppUpdateEndorsementTime must be zero
            if (validLastAppUpdateEndorsementTime == 0L) {
                Timber.d("Device may have been rebooted, so show it again")
            } else {
                val timeSinceLastUpdateInMs = currentTimestamp - validLastAppUpdateEndorsementTime
                Timber.d(
                    "currentTimestamp: $currentTimestamp, " +
                            "lastAppUpdateEndorsementTime: $lastAppUpdateEndorsementTime, " +
                            "validLast: $validLastAppUpdateEndorsementTime and interval: ${inAppSetting.interval} and " +
                            "difference: $timeSinceLastUpdateInMs"
                )
                // Example: snoozed at 10,000 ms, now 70,000 ms, interval 3600 s; 60,000 <
                // 3,600,000, so null is returned.
                if (timeSinceLastUpdateInMs < intervalInMs) return null
            }
        } else {
            Timber.d("This is force update so show it")
        }

        return if (isNewVersionAvailable(inAppSetting.newVersionCode)) {
            inAppSetting
        } else null
    }

    /**
     * A version string that is not a number throws here and yields false, so no update is offered.
     */
    private fun isNewVersionAvailable(configVersion: String): Boolean = try {
        val configVersionInLong = configVersion.toLong()
        val currentAppVersion = "491".toLong()
        Timber.d("currentAppVersion: $currentAppVersion, configVersionInLong: $configVersionInLong")
        configVersionInLong > currentAppVersion
    } catch (e: Exception) {
        false
    }

    override suspend fun checkForAppUpdateAvailability() {
        refreshes.emit(Unit)
    }

    override fun snoozeOptionalUpdate() {
        // Uses the same clock as evaluateUpdate so that the two times can be subtracted.
        prefs.lastAppUpdateEndorsementTime = SystemClock.elapsedRealtime()
        Timber.d("snoozed optional update at ${prefs.lastAppUpdateEndorsementTime}")
    }
}
