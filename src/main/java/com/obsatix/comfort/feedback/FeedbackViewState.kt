/*
 * Immutable state for a feedback form: per-field data, the selected feedback type, dialog
 * visibility flags, and loading, submit and message status. Its three checks share one pattern. A
 * field blocks validation only when it applies to the current type and its trimmed text is empty.
 * isSubmittable builds on isAddressValid.
 */
package com.obsatix.comfort.feedback

import com.obsatix.comfort.editprofile.editname.compose.salutationOptions
import com.ralrivio.accompanist.designsystem.component.CdgZigRadioOptionTileUI
import com.ralrivio.ngp.common_data.domain.FeedbackType
import com.google.android.gms.maps.model.LatLng

/**
 * Every property has a default, so a fresh instance starts with no type selected, the first
 * salutation option and trip code editing allowed. Being a data class, changes are made with
 * copy().
 */
data class FeedbackViewState(
    val currentFeedbackType: FeedbackType? = null,
    val feedbackTypes: List<FeedbackType> = listOf(),
    val details: FeedbackFieldData.Details = FeedbackFieldData.Details(),
    val name: FeedbackFieldData.Name = FeedbackFieldData.Name(),
    val salutation: CdgZigRadioOptionTileUI = salutationOptions.first(),
    val isShowSalutationDialog: Boolean = false,
    val shouldShowTripAlreadySubmitted: Boolean = false,
    val email: FeedbackFieldData.Email = FeedbackFieldData.Email(),
    val promoCode: FeedbackFieldData.PromoCode = FeedbackFieldData.PromoCode(),
    val tripCode: FeedbackFieldData.TripNumber = FeedbackFieldData.TripNumber(),
    val address: FeedbackFieldData.Address = FeedbackFieldData.Address(),
    val nameOfLocation: FeedbackFieldData.NameOfLocation = FeedbackFieldData.NameOfLocation(),
    val selectedAddressType: FeedbackFieldData.SelectedAddressType = FeedbackFieldData.SelectedAddressType(),
    val selectedAddressIssueType: FeedbackFieldData.SelectedAddressIssueType = FeedbackFieldData.SelectedAddressIssueType(),
    val remarks: FeedbackFieldData.Remarks = FeedbackFieldData.Remarks(),
    val addressLatLng: LatLng? = null,
    val isShowAddressTypeDialog: Boolean = false,
    val isShowAddressIssueTypeDialog: Boolean = false,
    val canEditTripCode: Boolean = true,
    val submitSuccess: Boolean = false,
    val isLoading: Boolean = false,
    val checkFeedbackResendMessage: String? = null,
    val submitResendMessage: String? = null,
    private val tripCodeErrorMessage: String = "",
    val errorMessage: String? = null,
    private val hasSubmit: Boolean = false,
) {
    /**
     * Checks that the required name, email and location fields are filled in
     */
    fun isSubmittable(): Boolean {
        // Each clause passes if its field does not apply to the current type, or if its trimmed
        // text is non-empty. For example, an email of "  " trims to "" and fails when email
        // applies. The trip code and promo code are not checked here. A null type always fails
        // through isAddressValid.
        return (!name.appliesTo(currentFeedbackType) || name.data.trim().isNotEmpty()) &&
                (!email.appliesTo(currentFeedbackType) || email.data.trim().isNotEmpty()) &&
                isAddressValid()
    }

    /**
     * Checks that the required name, email, trip code and promo code fields are filled in
     * and a feedback type is selected
     */
    fun isFormValid(): Boolean {
        // No address fields are checked here, so this can return true while isSubmittable returns
        // false. The last clause rejects a null type even when every field clause passes.
        return (!name.appliesTo(currentFeedbackType) || name.data.trim().isNotEmpty()) &&
                (!email.appliesTo(currentFeedbackType) || email.data.trim().isNotEmpty()) &&
                (!tripCode.appliesTo(currentFeedbackType) || tripCode.data.trim().isNotEmpty()) &&
                (!promoCode.appliesTo(currentFeedbackType) || promoCode.data.trim().isNotEmpty()) &&
                currentFeedbackType != null
    }

    /**
     * Checks that the required location name and address fields are filled in
     * and a feedback type is selected
     */
    fun isAddressValid(): Boolean {
        // The null-type clause comes last, so a null type still returns false after both field
        // clauses pass.
        return (!nameOfLocation.appliesTo(currentFeedbackType) || nameOfLocation.data.trim().isNotEmpty()) &&
                (!address.appliesTo(currentFeedbackType) || address.data.trim().isNotEmpty()) &&
                currentFeedbackType != null
    }
}
