/*
 * Applies a StreetHailViewState to the fragment's views. It sets the promo status and the chosen
 * promo, sets the notification permission banner, and carries out any pending permission action.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import android.view.View
import androidx.core.view.isVisible

internal class StreetHailViewStateHandler(
    private val fragment: StreetHailFragment
) {
    fun handle(state: StreetHailViewState) {
        // The promo status label shows only when the promo list has entries, while the chosen
        // promo is read from the view model rather than from the state.
        fragment.binding.tvPromoCodeStatus.isVisible = state.promoList.isNotEmpty()
        fragment.renderPromoCode(fragment.viewModel.getChosenPromo())
        fragment.binding.notificationPermission.visibility =
            if (state.shouldShowNotificationPermission) View.VISIBLE else View.GONE
        // Each non-None action runs once on the fragment and is then followed by a reset call on
        // the view model.
        when (state.notificationPermissionAction) {
            is NotificationPermissionAction.None -> Unit
            is NotificationPermissionAction.RequestPermission -> {
                fragment.requestNotificationPermission()
                fragment.viewModel.resetNotificationPermissionAction()
            }
            is NotificationPermissionAction.OpenSettings -> {
                fragment.openNotificationSettings()
                fragment.viewModel.resetNotificationPermissionAction()
            }
        }
    }
}
