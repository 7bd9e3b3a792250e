/*
 * Checks that a form's name is not blank and uses only allowed characters.
 */
package com.ralrivio.marketplace.ui.home.reservations

import com.ralrivio.marketplace.ui.FormValidation
import org.valiktor.Validator
import org.valiktor.functions.isNotBlank
import org.valiktor.functions.matches

internal object NameValidation : (Validator<FormValidation>, FormValidation) -> Unit {
    override fun invoke(validator: Validator<FormValidation>, it: FormValidation) {
        with(validator) {
            // The name may be 1 to 65 characters long, using letters, digits, slash, dot, space or
            // hyphen. Any other character, such as an apostrophe, fails.
            validate(FormValidation::name).isNotBlank().matches("^([A-Za-z0-9\\/. -]){1,65}\$".toRegex())
        }
    }
}
