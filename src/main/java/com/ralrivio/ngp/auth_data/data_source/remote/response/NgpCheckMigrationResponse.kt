/*
 * Holds a nullable total count returned by a migration check.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpCheckMigrationResponse(
    val total: Int?
)
