/*
 * Models each input of a feedback form as an immutable value holding its data plus an error flag
 * and message, so updating a field means copying it. Each subclass overrides all three properties,
 * so the values passed to its own constructor are what callers read. appliesTo decides for each
 * FeedbackType whether a field belongs on the form, and isMandatory follows it exactly, so
 * changing one changes the other.
 */
package com.obsatix.comfort.feedback

import com.ralrivio.core.extensions.isValidEmail
import com.ralrivio.ngp.common_data.domain.FeedbackType

sealed class FeedbackFieldData<T>(open val data: T, open val isError: Boolean = false, open val errorMessage: String = "") {
    /**
     * Defaults to true, so the fields that don't override it, Remarks and Details, apply to every
     * type, including null.
     */
    open fun appliesTo(feedbackType: FeedbackType?): Boolean = true

    /**
     * The form's labels mark a field as required where it applies: submitting checks exactly those.
     */
    fun isMandatory(feedbackType: FeedbackType?): Boolean = appliesTo(feedbackType)

    data class Remarks(override val data: String = "", override val isError: Boolean = false, override val errorMessage: String = "") : FeedbackFieldData<String>(data)
    data class Email(override val data: String = "", override val isError: Boolean = false, override val errorMessage: String = "") : FeedbackFieldData<String>(data) {
        override fun appliesTo(feedbackType: FeedbackType?): Boolean = true

        // Delegates format checking to the isValidEmail String extension; whether the field
        // applies is decided separately by appliesTo.
        fun hasValidEmail(): Boolean {
            return data.isValidEmail()
        }
    }

    data class Name(override val data: String = "", override val isError: Boolean = false, override val errorMessage: String = "") : FeedbackFieldData<String>(data) {
        override fun appliesTo(feedbackType: FeedbackType?): Boolean = true
    }

    data class Details(override val data: String = "", override val isError: Boolean = false, override val errorMessage: String = "") : FeedbackFieldData<String>(data) {
        /**
         * Trims first, so whitespace-only input such as "  " counts as empty and returns false.
         */
        fun hasData(): Boolean = data.trim().isNotEmpty()
        /**
         * Returns false when no type is chosen, as well as for address types.
         */
        fun isNonAddressType(feedbackType: FeedbackType?): Boolean = feedbackType != null && !feedbackType.isAddress()
    }

    data class TripNumber(override val data: String = "", override val isError: Boolean = false, override val errorMessage: String = "") :
        FeedbackFieldData<String>(data) {
        /**
         * With no type chosen, both elvis defaults give false, so the field applies; an app type
         * gives !true, so it does not.
         */
        override fun appliesTo(feedbackType: FeedbackType?): Boolean = !(feedbackType?.isApp() ?: false) && !(feedbackType?.isOther() ?: false)
        fun isNonAddressType(feedbackType: FeedbackType?): Boolean = feedbackType != null && !feedbackType.isAddress()
    }

    data class PromoCode(override val data: String = "", override val isError: Boolean = false, override val errorMessage: String = "") :
        FeedbackFieldData<String>(data) {
        /**
         * Applies only to promo types; a null type returns false.
         */
        override fun appliesTo(feedbackType: FeedbackType?): Boolean = feedbackType != null && feedbackType.isPromo()
        fun isPromoType(feedbackType: FeedbackType?): Boolean = feedbackType != null && feedbackType.isPromo()
    }

    data class SelectedAddressIssueType(override val data: AddressIssueType? = null, override val isError: Boolean = false, override val errorMessage: String = "") :
        FeedbackFieldData<AddressIssueType?>(data) {
        /**
         * Only address types use this field; with no type chosen it does not apply.
         */
        override fun appliesTo(feedbackType: FeedbackType?): Boolean = feedbackType != null && feedbackType.isAddress()
    }

    data class SelectedAddressType(override val data: AddressType? = null, override val isError: Boolean = false, override val errorMessage: String = "") :
        FeedbackFieldData<AddressType?>(data) {
        override fun appliesTo(feedbackType: FeedbackType?): Boolean = feedbackType != null && feedbackType.isAddress()
    }

    data class Address(override val data: String = "", override val isError: Boolean = false, override val errorMessage: String = "") :
        FeedbackFieldData<String>(data) {
        override fun appliesTo(feedbackType: FeedbackType?): Boolean = feedbackType != null && feedbackType.isAddress()
        /**
         * Same condition as appliesTo, so both must change together.
         */
        fun isAddressType(feedbackType: FeedbackType?): Boolean = feedbackType != null && feedbackType.isAddress()
    }

    data class NameOfLocation(override val data: String = "", override val isError: Boolean = false, override val errorMessage: String = "") :
        FeedbackFieldData<String>(data) {
        override fun appliesTo(feedbackType: FeedbackType?): Boolean = feedbackType != null && feedbackType.isAddress()
    }
}
