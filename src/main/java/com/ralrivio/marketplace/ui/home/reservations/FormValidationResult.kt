package com.ralrivio.marketplace.ui.home.reservations

import com.ralrivio.marketplace.ui.FormValidation
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.constraints.NotBlank
import org.valiktor.validate

/** The outcome of one contact field's rules: valid, present but not matching its rule, or left empty. */
enum class FormValidationResult { Valid, Invalid, Empty }

/**
 * Runs [rule] (one of the field validations: [NameValidation], [EmailAddressValidation], [ContactNumberValidation])
 * over this form with valiktor, hands the outcome to [onResult] and answers whether the field is valid. A field
 * that breaks its not-blank constraint is [FormValidationResult.Empty], any other broken constraint
 * [FormValidationResult.Invalid].
 */
fun FormValidation.validateForm(
    rule: (FormValidationRules) -> Unit,
    onResult: (FormValidationResult) -> Unit,
): Boolean {
    val result = try {
        validate(this) { form -> rule(FormValidationRules(this, form)) }
        FormValidationResult.Valid
    } catch (e: ConstraintViolationException) {
        if (e.constraintViolations.any { it.constraint is NotBlank }) FormValidationResult.Empty else FormValidationResult.Invalid
    }
    onResult(result)
    return result == FormValidationResult.Valid
}

/** The field rules a [validateForm] call picks from, over the form being validated. */
class FormValidationRules(private val validator: Validator<FormValidation>, private val form: FormValidation) {
    fun validateName() = NameValidation(validator, form)

    fun validateEmail() = EmailAddressValidation(validator, form)

    fun validateContactNumber() = ContactNumberValidation(validator, form)
}
