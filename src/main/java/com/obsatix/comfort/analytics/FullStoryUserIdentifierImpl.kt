/*
 * Reports the current user's identity and permission state as one identify event. identify turns
 * the location, camera and notification permissions into status strings, merges them with the
 * Params fields, and sends a FullStoryIdentifyEvent keyed by the phone number through the injected
 * tracker. Each check reads the live permission state through the context on every call. The
 * camera status also reads prefs to separate a refusal from a prompt that was never shown. Nothing
 * is cached, so repeated calls reflect the latest permissions.
 */
package com.obsatix.comfort.analytics

import android.Manifest
import android.content.Context
import android.os.Build
import com.obsatix.comfort.analytics.FullStoryUserIdentifier.Params
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.analytics.base.FullStoryIdentifyEvent
import com.ralrivio.core.extensions.currentLocationPermission
import com.ralrivio.core.prefs.Prefs
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

class FullStoryUserIdentifierImpl(
    private val cdgAnalytics: RalriVioAnalytics,
    private val prefs: Prefs,
    private val context: Context
) : FullStoryUserIdentifier {

    override fun identify(params: Params) {
        // Maps the label from currentLocationPermission to a status. Any label other than the
        // three listed becomes not_asked.
        val locationStatus = when (currentLocationPermission(context)) {
            "Always Allow" -> "granted"
            "Allow While Using" -> "limited"
            "Don't Allow" -> "denied"
            else -> "not_asked"
        }

        // A camera permission that is not granted counts as denied only when prefs records that it
        // was asked for; otherwise it is not_asked, because the permission check alone returns the
        // same false in both cases.
        val cameraStatus = if (isCameraPermissionGranted()) {
            "granted"
        } else if (prefs.hasAskedCameraPermission()) {
            "denied"
        } else {
            "not_asked"
        }

        // Push has no not_asked state: any result that is not granted is reported as denied.
        val pushStatus = if (isPushPermissionGranted()) {
            "granted"
        } else {
            "denied"
        }

        // A null countryCode is sent as -1, so every value in the map is non-null; for example,
        // Params with countryCode null gives countryCode -1.
        val eventParams = mapOf(
            "phoneNumber" to params.phoneNumber,
            "countryCode" to (params.countryCode ?: -1),
            "emailVerified" to params.emailVerified,
            "location_permission_status" to locationStatus,
            "camera_permission_status" to cameraStatus,
            "push_permission_status" to pushStatus
        )

        // The phone number serves as the identity and is also repeated inside the parameter map.
        val event = FullStoryIdentifyEvent(
            params.phoneNumber,
            eventParams
        )

        Timber.tag("FullStoryID").d("FullStoryIdentifyEvent params: ${event.params}")
        cdgAnalytics.trackEvent(event)
    }

    private fun isCameraPermissionGranted(): Boolean {
        return EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)
    }

    private fun isPushPermissionGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            EasyPermissions.hasPermissions(context, Manifest.permission.POST_NOTIFICATIONS)
        } else {
            true // Pre-Android 13: notifications allowed by default
        }
    }
}
