/*
 * Wraps a single ClevertapProfileEntity as one profile-push event value.
 */
package com.ralrivio.core.analytics

data class CleverTapProfilePushEvent(
    val profile: ClevertapProfileEntity
)
