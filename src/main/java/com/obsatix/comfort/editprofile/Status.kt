/*
 * Outcome of a save, held in EditProfileUiState.status, which defaults to null.
 */
package com.obsatix.comfort.editprofile

enum class Status { Saved, Failed }
