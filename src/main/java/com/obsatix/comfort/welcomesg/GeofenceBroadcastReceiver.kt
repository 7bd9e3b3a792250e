/*
 * Tracks arrival in Singapore from geofence broadcasts and posts a one-off welcome notification
 * when the device dwells at the airport soon after entering the country region. onReceive moves
 * work onto an IO coroutine and passes each triggering geofence's request id to
 * handleGeofenceTransition. That method compares ids against the GeofenceHelper constants. Prefs
 * carry state between broadcasts: entering the Singapore region stamps lastTimeEnterSG, and an
 * airport dwell reads that stamp, checks it against the remote config, notifies, then clears it.
 */
package com.obsatix.comfort.welcomesg

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.obsatix.comfort.service.createMainActivityPendingIntent
import com.obsatix.comfort.service.showNotification
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.extensions.formatTo
import com.ralrivio.core.prefs.Prefs
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * GeofenceBroadcastReceiver handles geofence transition events for Welcome to Singapore feature.
 *
 * Geofences monitored:
 * - SINGAPORE: 25km radius around center point (1.3521°N, 103.8198°E)
 * - CHANGI_AIRPORT: 3km radius around Changi Airport (1.3545°N, 103.9886°E)
 *
 * To customize geofence locations, edit the coordinates/radius in GeofenceHelper.
 */
class GeofenceBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Resolved through Koin on first access, which happens inside the IO coroutine rather than on
     * the main thread.
     */
    private val repositoryLazy = inject<ConfigDataContract.Repository>()
    private val prefsLazy = inject<Prefs>()

    private fun getRepository(): ConfigDataContract.Repository = repositoryLazy.value
    private fun getPrefs(): Prefs = prefsLazy.value

    companion object {
        private const val TAG = "WelcomeSG"
    }

    // Date format: "yyyy-MM-dd HH:mm:ss", or "N/A" when the time is not set
    private fun formatTime(timeInMillis: Long): String {
        // Zero or negative means unset, as after the reset to 0L once a notification is sent; a
        // null result from formatTo becomes an empty string.
        return if (timeInMillis > 0) {
            Date(timeInMillis).formatTo("yyyy-MM-dd HH:mm:ss") ?: ""
        } else {
            "N/A"
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        Timber.tag(TAG).d("onReceive GeofenceBroadcastReceiver $intent")
        // goAsync keeps the broadcast alive after onReceive returns; the finally block calls
        // finish on every exit path, including each early return below.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Null when the intent carries no geofencing data, so unrelated intents end here
                // quietly.
                val geofencingEvent = GeofencingEvent.fromIntent(intent)
                if (geofencingEvent == null) {
                    return@launch
                }
                if (geofencingEvent.hasError()) {
                    Timber.tag(TAG).d("onReceive Error Code: ${geofencingEvent.errorCode}")
                    return@launch
                }
                // The transition type belongs to the whole event, so every triggering geofence
                // below is handled with the same value.
                val transition = geofencingEvent.geofenceTransition
                val triggeringGeofences = geofencingEvent.triggeringGeofences
                if (triggeringGeofences == null) {
                    return@launch
                }
                triggeringGeofences.forEach { geofence ->
                    val requestId = geofence.requestId
                    handleGeofenceTransition(context, requestId, transition)
                }
                // Only logs; forEach above already did nothing for an empty list.
                if (triggeringGeofences.isEmpty()) {
                    Timber.tag(TAG).d("onReceive No triggering geofences")
                }
            } finally {
                pendingResult.finish()
            }
        }
    }

    private suspend fun handleGeofenceTransition(
        context: Context,
        requestId: String,
        transition: Int
    ) {
        Timber.tag(TAG).d("handleTriggerredGeoFence $requestId $transition")

        // Unknown request ids and unlisted transitions fall through with no effect.
        when (requestId) {
            GeofenceHelper.SINGAPORE_ID -> {
                when (transition) {
                    Geofence.GEOFENCE_TRANSITION_ENTER -> {
                        Timber.tag(TAG).d("User entered SG")
                        // Read and later cleared by the airport DWELL branch; a second ENTER
                        // simply overwrites it.
                        getPrefs().lastTimeEnterSG = System.currentTimeMillis()
                    }

                    Geofence.GEOFENCE_TRANSITION_EXIT -> {
                        Timber.tag(TAG).d("User exited SG")
                        // Only used in the arrival log line below.
                        getPrefs().lastTimeExitSG = System.currentTimeMillis()
                    }
                }
            }

            GeofenceHelper.CHANGI_AIRPORT_ID -> {
                when (transition) {
                    Geofence.GEOFENCE_TRANSITION_DWELL -> {
                        val now = System.currentTimeMillis()
                        // Computed before the guards, but it only matters once lastTimeEnterSG is
                        // known to be positive. For example, with arrivalIntervalInHours = 2 the
                        // limit is 7,200,000 ms: an entry 90 minutes ago gives 5,400,000 and
                        // notifies, while one 3 hours ago gives 10,800,000 and returns.
                        val lastTimeEnter = now - getPrefs().lastTimeEnterSG
                        // Returns from handleGeofenceTransition only, so other geofences in the
                        // same event are still handled.
                        val config = getRepository().getWelcomeSGConfig() ?: return

                        //feature check
                        if (!config.arrivalFeatureEnabled) return

                        // Check if user enter SG
                        if (getPrefs().lastTimeEnterSG <= 0L) return

                        //check is over threshold
                        if (lastTimeEnter > config.arrivalIntervalInHours * 3_600_000L) return

                        // Format timestamps for logging
                        val enterTimeFormatted =
                            formatTime(getPrefs().lastTimeEnterSG)
                        val exitTimeFormatted =
                            formatTime(getPrefs().lastTimeExitSG)

                        Timber.tag(TAG).d(
                            "%s",
                            "Landed at Changi + Send noti | " +
                                    "lastTimeEnterSG=$enterTimeFormatted | " +
                                    "lastTimeExitSG=$exitTimeFormatted | "
                        )
                        // Lets the opened activity tell that it was launched from this
                        // notification and by which feature.
                        val bundle = Bundle().apply {
                            putBoolean("from_notification", true)
                            putString("feature", "WelcomeToSG")
                        }
                        // Uses the fixed request code 10001 and the deep link from the remote
                        // config.
                        val pendingIntent = createMainActivityPendingIntent(
                            context,
                            requestCode = 10001,
                            deepLink = config.arrivalDeeplink,
                            extras = bundle
                        )

                        // After this, lastTimeEnterSG is reset to 0L, so later dwells at the
                        // airport stay silent until the next Singapore ENTER.
                        showNotification(
                            context,
                            config.arrivalMessageTitle,
                            config.arrivalMessageBody,
                            pendingIntent
                        )

                        // Reset after notification sent
                        getPrefs().lastTimeEnterSG = 0L
                    }
                }
            }
        }
    }
}
