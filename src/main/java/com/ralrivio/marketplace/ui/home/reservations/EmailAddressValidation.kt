/*
 * Checks that a form's email address is filled in and is shaped like an email address.
 */
package com.ralrivio.marketplace.ui.home.reservations

import com.ralrivio.marketplace.ui.FormValidation
import org.valiktor.Validator
import org.valiktor.functions.isEmail
import org.valiktor.functions.isNotBlank

internal object EmailAddressValidation : (Validator<FormValidation>, FormValidation) -> Unit {
    override fun invoke(validator: Validator<FormValidation>, it: FormValidation) {
        with(validator) {
            // Both checks apply to the same property, so a blank value fails the not-blank rule
            // first.
            validate(FormValidation::emailAddress).isNotBlank().isEmail()
        }
    }
}
