/*
 * Immutable snapshot of the edit-profile screen. The defaults describe no loaded profile, an Empty
 * result, no save status, saving disabled and not loading.
 */
package com.obsatix.comfort.editprofile

import com.ralrivio.ngp.account_data.domain.NgpUserProfile

data class EditProfileUiState(
    val canSetBirthDate: Boolean = false,
    val hasActiveBooking: Boolean = false,
    val localProfilePhoto: String? = null,
    val profile: NgpUserProfile? = null,
    val status: Status? = null,
    val result: Result = Empty,
    val isSaveEnabled: Boolean = false,
    val isLoading: Boolean = false,
)
