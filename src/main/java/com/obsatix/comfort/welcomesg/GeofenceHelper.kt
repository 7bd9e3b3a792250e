/*
 * Registers two geofences with the Play services geofencing client. A large Singapore circle
 * reports enter and exit, and a smaller airport circle reports exit and dwell; both are delivered
 * to GeofenceBroadcastReceiver through one shared PendingIntent. Registration needs the
 * remote-config arrival flag, a zero registration timestamp in Prefs unless forced, and location
 * permission. unregisterGeofences removes both ids and clears that timestamp so the next
 * registerGeofences call registers again.
 */
package com.obsatix.comfort.welcomesg

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.obsatix.comfort.util.PermissionUtils
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.prefs.Prefs
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import timber.log.Timber

class GeofenceHelper(
    private val context: Context,
    private val configRepository: ConfigDataContract.Repository,
    private val prefs: Prefs
) {
    companion object {
        private const val TAG = "WelcomeSG"

        // Singapore coordinates
        const val SINGAPORE_ID = "SINGAPORE"
        private const val SINGAPORE_LATITUDE = 1.3521
        private const val SINGAPORE_LONGITUDE = 103.8198
        private const val SINGAPORE_RADIUS_METERS = 25000f // 25km

        // Changi Airport coordinates
        const val CHANGI_AIRPORT_ID = "CHANGI_AIRPORT"
        private const val CHANGI_LATITUDE = 1.3545
        private const val CHANGI_LONGITUDE = 103.9886
        private const val CHANGI_RADIUS_METERS = 3000f // 3km
    }

    /**
     * Created once per helper, when the helper is constructed.
     */
    private val geofencingClient = LocationServices.getGeofencingClient(context)

    /**
     * A responsiveness of 60000 ms lets the system delay ENTER/EXIT alerts by up to about one
     * minute to save power.
     */
    private fun createSingaporeGeofence(): Geofence {
        return Geofence.Builder()
            .setRequestId(SINGAPORE_ID)
            .setCircularRegion(
                SINGAPORE_LATITUDE,
                SINGAPORE_LONGITUDE,
                SINGAPORE_RADIUS_METERS
            )
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
            .setNotificationResponsiveness(60000)
            .build()
    }

    /**
     * A loitering delay of 300000 ms means DWELL fires only after 5 minutes inside the 3 km
     * circle; the receiver treats that as having landed.
     */
    private fun createChangiGeofence(): Geofence {
        return Geofence.Builder()
            .setRequestId(CHANGI_AIRPORT_ID)
            .setCircularRegion(
                CHANGI_LATITUDE,
                CHANGI_LONGITUDE,
                CHANGI_RADIUS_METERS
            )
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(
                Geofence.GEOFENCE_TRANSITION_EXIT or Geofence.GEOFENCE_TRANSITION_DWELL
            )
            .setLoiteringDelay(300000)
            .setNotificationResponsiveness(60000)
            .build()
    }

    /**
     * Lazy, so registration reuses the same PendingIntent. It must be mutable because the system
     * fills in the geofencing event extras that GeofencingEvent.fromIntent reads.
     */
    private val geofencePendingIntent: PendingIntent by lazy {
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
        PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    suspend fun registerGeofences(forceReregister: Boolean = false) {
        val config = configRepository.getWelcomeSGConfig()
        // A null config counts as disabled.
        if (config?.arrivalFeatureEnabled != true) {
            Timber.tag("WelcomeSG")
                .d("registerWelcomeToSGGeofence arrivalFeatureEnabled is false, skip registering geofence")
            return
        }

        // The timestamp is set only in the success listener, so failed or permission-blocked
        // attempts are retried on the next call.
        if (prefs.lastTimeGeofenceSGRegistered != 0L && !forceReregister) {
            Timber.tag("WelcomeSG")
                .d("Geofence already registered, skipping re-registration")
            return
        }
        Timber.tag("WelcomeSG")
            .d("registerWelcomeToSGGeofence")

        val geofenceList = listOf(createSingaporeGeofence(), createChangiGeofence())

        // An initial trigger of 0 sets no initial-trigger flags, so a device already inside a
        // circle at registration gets no immediate alert.
        val geofencingRequest = GeofencingRequest.Builder()
            .setInitialTrigger(0)
            .addGeofences(geofenceList)
            .build()

        // Without permission the method returns silently and leaves Prefs unchanged.
        if (PermissionUtils.hasLocationPermissions(context)) {
            geofencingClient.addGeofences(geofencingRequest, geofencePendingIntent)
                .addOnSuccessListener {
                    Timber.tag(TAG).d("Register WelcomeSG Geofences successful!")
                    // Runs asynchronously, after registerGeofences has already returned.
                    prefs.lastTimeGeofenceSGRegistered = System.currentTimeMillis()
                }
                .addOnFailureListener { e ->
                    Timber.tag(TAG).d("Register WelcomeSG Error: ${e.message}")
                }
        }
    }

    fun unregisterGeofences() {
        Timber.tag("WelcomeSG")
            .d("unregisterWelcomeToSGGeofence")

        // The removal result is not awaited; the Prefs timestamp is cleared whether or not the
        // removal succeeds.
        geofencingClient.removeGeofences(listOf(SINGAPORE_ID, CHANGI_AIRPORT_ID))
        prefs.lastTimeGeofenceSGRegistered = 0L
    }
}
