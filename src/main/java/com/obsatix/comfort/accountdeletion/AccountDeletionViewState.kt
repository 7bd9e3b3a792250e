/*
 * Immutable account deletion state. isSubmittable needs a reason and non-blank feedback, so
 * feedback of "  " gives false.
 */
package com.obsatix.comfort.accountdeletion

import com.ralrivio.taxi_data.model.domain.DeletionReason

data class AccountDeletionViewState(
    val reason: DeletionReason? = null,
    val feedback: String? = null,
    val isSuccess: Boolean = false,
    val isLoading: Boolean = false,
) {
    val isSubmittable: Boolean
        get() {
            return feedback != null && feedback.isNotBlank() && reason != null
        }
}
