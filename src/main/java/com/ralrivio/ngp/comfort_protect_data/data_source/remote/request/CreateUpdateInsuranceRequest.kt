/*
 * Request body turned into JSON by a Moshi-generated adapter, carrying personal and address
 * details for creating or updating insurance; every field is nullable.
 */
package com.ralrivio.ngp.comfort_protect_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateUpdateInsuranceRequest(
    val firstName: String?,
    val lastName: String?,
    val dateOfBirth: String?,
    val countryCode: String?,
    val mobile: String?,
    val salutation: String?,
    val email: String?,
    val nric: String?,
    val addrRef: String?,
    val singpassAddress: String?,
    val singpassFlag: Boolean?,
    val unitNumber: String?
)
