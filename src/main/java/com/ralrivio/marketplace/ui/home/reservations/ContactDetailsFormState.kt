/*
 * Holds one error value per contact form field, each null when that field is valid; hasErrors is
 * true if any is set.
 */
package com.ralrivio.marketplace.ui.home.reservations

import java.util.UUID

data class ContactDetailsFormState(
    private var id: UUID = UUID.randomUUID(),
    var nameError: Int? = null,
    var contactNoError: Int? = null,
    var emailAddressError: Int? = null
) {
    val hasErrors: Boolean
        get() = nameError != null || contactNoError != null || emailAddressError != null
}
