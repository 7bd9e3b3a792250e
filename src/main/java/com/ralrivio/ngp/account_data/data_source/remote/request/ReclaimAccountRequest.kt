/*
 * Reclaim request body: a required user id plus an optional updated profile, defaulting to null.
 */
package com.ralrivio.ngp.account_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReclaimAccountRequest(
    val restoreUserId: Long,
    val updatedProfile: ReclaimAccountProfileRequest? = null,
)
