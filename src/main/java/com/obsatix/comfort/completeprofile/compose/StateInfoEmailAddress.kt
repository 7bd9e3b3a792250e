/*
 * Pairs an error flag with an optional message describing an email address input's validation
 * result.
 */
package com.obsatix.comfort.completeprofile.compose

data class StateInfoEmailAddress(
    val isError: Boolean = false,
    val message: String? = null
)
