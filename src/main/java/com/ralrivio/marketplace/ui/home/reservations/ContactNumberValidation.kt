/*
 * Checks that a form's contact number is not blank and is exactly eight digits.
 */
package com.ralrivio.marketplace.ui.home.reservations

import com.ralrivio.marketplace.ui.FormValidation
import org.valiktor.Validator
import org.valiktor.functions.isNotBlank
import org.valiktor.functions.matches

internal object ContactNumberValidation : (Validator<FormValidation>, FormValidation) -> Unit {
    override fun invoke(validator: Validator<FormValidation>, it: FormValidation) {
        with(validator) {
            // The first digit must be 6, 8 or 9. For example, "91234567" passes, while "71234567"
            // and "9123456" fail.
            validate(FormValidation::contactNumber).isNotBlank().matches("^(6|8|9)\\d{7}$".toRegex())
        }
    }
}
