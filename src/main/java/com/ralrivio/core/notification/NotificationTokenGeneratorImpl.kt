/*
 * Asks Firebase Messaging for the registration token and writes the outcome to AuthPrefs when the
 * asynchronous task completes. On failure it saves an empty token and logs a reason, checking in
 * order for a Firebase Installations error, unavailable Google Play services, no network and
 * background restriction. If none of these applies, it falls back to the exception's class name
 * and message.
 */
package com.ralrivio.core.notification

import android.app.ActivityManager
import android.content.Context
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.util.ifNullOrEmpty
import com.ft.sdk.garble.utils.NetUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.installations.FirebaseInstallationsException
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

class NotificationTokenGeneratorImpl(
    val applicationContext: Context
) : NotificationTokenGenerator {
    /**
     * Reads ActivityManager.isBackgroundRestricted, which Android provides from API level 28.
     */
    private fun isBackgroundRestricted(context: Context) : Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return activityManager.isBackgroundRestricted
    }

    private fun mapFcmFailure(
        throwable: Throwable?,
        context: Context
    ): String {
        // 1) Firebase Installations failure
        if (throwable is FirebaseInstallationsException) {
            // For example, a status named BAD_CONFIG yields "firebase_installation_bad_config".
            val state = throwable.status.name.lowercase()

            return "firebase_installation_${state}"
        }

        // 2) Google Play Services check
        val gmsStatus =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)

        // This check runs for any other throwable, so on a device without usable Play services the
        // reason carries the numeric ConnectionResult code instead of the exception.
        if (gmsStatus != ConnectionResult.SUCCESS) {
            return "google_play_services_unavailable_$gmsStatus"
        }

        // 3) Network availability
        if (!NetUtils.isNetworkAvailable(context)) {
            return "network_unavailable"
        }

        // 4) Background restriction
        if (isBackgroundRestricted(context)) {
            return "background_restricted"
        }

        // 5) Unknown fallback
        return "unknown_error(${throwable?.javaClass?.simpleName?.ifNullOrEmpty("UNKNOWN")}) : ${throwable?.message}"
    }

    override fun generateFirebasePushToken(prefs: AuthPrefs) {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    val reason = mapFcmFailure(task.exception, applicationContext)
                    Timber.tag("PUSH_TOKEN_ERROR").d("Fetching FCM registration token failed : $reason")
                    prefs.savePushToken("")
                    Timber.e(task.exception)
                    return@addOnCompleteListener
                }
                // Get new FCM registration token
                val pushToken = task.result
                Timber.d("Firebase token : $pushToken")
                // The result is asserted non-null, so a null token would throw inside the
                // listener.
                prefs.savePushToken(pushToken!!)
            }
    }
}
