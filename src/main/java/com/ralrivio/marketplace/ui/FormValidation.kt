package com.ralrivio.marketplace.ui

import com.squareup.moshi.JsonClass as JsonModel

/**
 * Every field is nullable and defaults to null, so any key may be absent.
 */
@JsonModel(generateAdapter = true)
data class FormValidation(
    var name: String? = null,
    var emailAddress: String? = null,
    var contactNumber: String? = null
)
