/*
 * Helpers for the edit-profile flow. One merges newsletter opt-ins into a copy of the profile, and
 * the rest classify, build and unwrap Result values so callers need no type checks.
 */
package com.obsatix.comfort.editprofile

import com.ralrivio.ngp.account_data.domain.NgpUserProfile

// Turns on the requested newsletter channels; channels already enabled stay enabled.
internal fun NgpUserProfile.withCommsPreferences(
    enableCDGComms: Boolean,
    unsubscribeEmail: Boolean,
    enable3rdComms: Boolean,
): NgpUserProfile {
    val cdgEnabled = enableCDGComms
    val externalEnabled = enable3rdComms
    // unsubscribeEmail only affects CDG email. With (false, true, false), just cdgNewsEmail
    // becomes true and the other five keep their current values.
    val cdgEmailEnabled = unsubscribeEmail || enableCDGComms
    return copy(
        cdgNewsEmail = cdgEmailEnabled || cdgNewsEmail,
        cdgNewsPush = cdgEnabled || cdgNewsPush,
        cdgNewsSms = cdgEnabled || cdgNewsSms,
        extNewsEmail = externalEnabled || extNewsEmail,
        extNewsPush = externalEnabled || extNewsPush,
        extNewsSms = externalEnabled || extNewsSms,
    )
}

/**
 * Null both for results that are not Success and for a Success that holds no data.
 */
internal val Result.successDataOrNull: Any?
    get() = (this as? Success<*>)?.data

internal val Success.Companion.createSuccess: Success<Any?>
    get() = Success()

internal val Result.isError: Boolean
    get() = this is Error

internal val Result.isLoading: Boolean
    get() = this is Loading

internal val Result.isSuccess: Boolean
    get() = this is Success<*>

/**
 * The cast throws ClassCastException for any result that is not an Error, so check isError first.
 */
internal val Result.errorCause: Throwable
    get() = (this as Error).cause
