/*
 * Holds an optional name, email and contact number, with a Moshi adapter.
 */
package com.ralrivio.marketplace.ui

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormValidation(
    var name: String? = null,
    var emailAddress: String? = null,
    var contactNumber: String? = null
)
