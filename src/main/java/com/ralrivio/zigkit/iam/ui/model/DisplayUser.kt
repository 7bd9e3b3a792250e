/*
 * Flat, serializable user view where every field has a default. isDriver defaults to true, not
 * false.
 */
package com.ralrivio.zigkit.iam.ui.model

import kotlinx.serialization.Serializable

@Serializable
data class DisplayUser(
    val id: String = "",
    val recipientName: String = "",
    val recipientDescription: String = "",
    val recipientPhoneNumber: String = "",
    val recipientCountryCode: String = "",
    val isDriver: Boolean = true
)
