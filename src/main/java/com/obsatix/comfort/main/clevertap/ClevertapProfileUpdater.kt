package com.obsatix.comfort.main.clevertap

import com.clevertap.android.sdk.CleverTapAPI
import com.obsatix.comfort.util.buildClevertapEmail
import com.obsatix.comfort.util.formatMonthYear
import com.ralrivio.core.analytics.ClevertapProfileEntity
import com.ralrivio.core.extensions.toStringYesNo
import com.ralrivio.core.prefs.Prefs
import org.threeten.bp.ZoneId

/**
 * Translates a [ClevertapProfileEntity] into the CleverTap **profile** (user property)
 * map and pushes it to the CleverTap SDK.
 *
 * [cleverTapApi] is nullable; every push is a no-op when no CleverTap instance is available.
 */
class ClevertapProfileUpdater(
    private val cleverTapApi: CleverTapAPI?,
    private val prefs: Prefs,
) {
    /** Builds the CleverTap profile property map for [profile]. */
    private fun buildProfileMap(profile: ClevertapProfileEntity): LinkedHashMap<String, Any?> =
        linkedMapOf(
            "Name" to profile.name,
            "Email" to
                buildClevertapEmail(profile.analyticsUserId, profile.email),
            "Identity" to profile.analyticsUserId,
            "Phone" to profile.countryCodeAndPhone,
            "Tz" to ZoneId.systemDefault().toString(),
            "MSG-email" to profile.emailOptIn,
            "MSG-push" to profile.pushOptIn,
            "MSG-sms" to profile.smsOptIn,
            "Third_party_email" to profile.thirdPartyEmailOptIn,
            "Third_party_push" to profile.thirdPartyPushOptIn,
            "Third_party_sms" to profile.thirdPartySmsOptIn,
            "Allow location" to profile.allowLocation,
            "Pax_identity" to profile.analyticsUserId,
            "Email Verified" to profile.emailVerified,
            "Gender" to profile.gender,
            "Display_Ads" to profile.displayAds,
            "surveyParticipation" to profile.surveyOptIn.toStringYesNo(),
            "Date of Birth" to
                if (profile.dateOfBirth.isEmpty()) {
                    ""
                } else {
                    // Only non-empty dates reach the formatter, so an absent birth date is sent as
                    // an empty string.
                    formatMonthYear(profile.dateOfBirth)
                },
        )

    /**
     * Shared by pushProfile and setProfile. The flag is only ever set to true here and never
     * cleared.
     */
    private fun recordLocationPermission(locationPermission: String) {
        // Marks the user as pushed to CleverTap and stores the last location permission.
        if (!prefs.hasPushedUserToCleverTap()) prefs.setPushedUserToCleverTap(true)
        prefs.setLastLocationPermission(locationPermission)
    }

    /**
     * Pushes [profile] as CleverTap user properties (update-profile) and records
     * [ClevertapProfileEntity.allowLocation] as the last location permission.
     */
    @Synchronized
    fun pushProfile(profile: ClevertapProfileEntity) {
        // The early return also skips the prefs writes, so prefs reflect only pushes handed to the
        // SDK.
        if (cleverTapApi == null) return
        cleverTapApi.pushProfile(buildProfileMap(profile))
        recordLocationPermission(profile.allowLocation)
    }

    /**
     * Sets [profile] as CleverTap user properties (login) and records
     * [ClevertapProfileEntity.allowLocation] as the last location permission.
     */
    @Synchronized
    fun setProfile(profile: ClevertapProfileEntity) {
        if (cleverTapApi == null) return
        // onUserLogin may switch to a different CleverTap user keyed by Identity, whereas
        // pushProfile updates the current user.
        cleverTapApi.onUserLogin(buildProfileMap(profile))
        recordLocationPermission(profile.allowLocation)
    }

    /**
     * Pushes an "Allow location" profile update and keeps [Prefs.lastLocationPermission]
     * in sync with the new value.
     */
    @Synchronized
    fun updateLocationPermission(locationPermission: String) {
        // All three public methods synchronize on this instance, so a push and its prefs write are
        // not interleaved with another call.
        if (cleverTapApi == null) return
        cleverTapApi.pushProfile(mapOf("Allow location" to locationPermission))
        // Unlike recordLocationPermission, this does not set hasPushedUserToCleverTap.
        prefs.setLastLocationPermission(locationPermission)
    }
}
