/*
 * Resend button state: enabled flag, progress fraction (default 1), timeout count.
 */
package com.obsatix.comfort.verifyotp

data class StateInfoButton(
    val enableButton: Boolean = false,
    val progress: Float = 1f,
    val timeout: Int = 0
)
