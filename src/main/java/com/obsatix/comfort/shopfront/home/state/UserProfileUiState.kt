/*
 * Holds email-verified banner and security PIN flags, both defaulting to false.
 */
package com.obsatix.comfort.shopfront.home.state

data class UserProfileUiState(
    val showEmailVerifiedBanner: Boolean = false,
    val hasSecurityPin: Boolean = false
)
