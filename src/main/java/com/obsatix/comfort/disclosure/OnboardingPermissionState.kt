/*
 * Holds both permission answers, where null means unset, plus which settings dialog to show.
 */
package com.obsatix.comfort.disclosure

import com.obsatix.comfort.disclosure.composable.PermissionType

data class OnboardingPermissionState(
    val notificationState: Boolean? = null,
    val locationState: Boolean? = null,
    val showDialog: PermissionType? = null
)
