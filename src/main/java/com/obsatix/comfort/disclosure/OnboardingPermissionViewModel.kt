/*
 * Each setter swaps one field of OnboardingPermissionState through updateState with copy, so the
 * other fields keep their values. Passing null clears that field, which turns the dialog selection
 * off.
 */
package com.obsatix.comfort.disclosure

import com.obsatix.comfort.disclosure.composable.PermissionType
import com.ralrivio.core.base.BaseViewModel

class OnboardingPermissionViewModel : BaseViewModel<OnboardingPermissionState, Unit>() {

    override fun initState() = OnboardingPermissionState()

    fun setNotificationState(state: Boolean?) {
        updateState { copy(notificationState = state) }
    }

    fun setLocationState(state: Boolean?) {
        updateState { copy(locationState = state) }
    }

    fun setShowDialog(type: PermissionType?) {
        updateState { copy(showDialog = type) }
    }
}
