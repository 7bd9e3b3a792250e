/*
 * Result state before any operation has started; EditProfileUiState.result begins here.
 */
package com.obsatix.comfort.editprofile

object Empty : Result()
