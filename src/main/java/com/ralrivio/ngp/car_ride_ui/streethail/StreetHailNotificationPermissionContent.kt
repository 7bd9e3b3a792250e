/*
 * Binds the notification permission dialog to the fragment: the later button hides the prompt
 * through the view model, and the fragment handles the enable button.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import androidx.compose.runtime.Composable
import com.ralrivio.ngp.car_ride_ui.streethail.notification.NotificationPermissionContent

/**
 * Composable component for notification permission dialog content.
 */
internal class StreetHailNotificationPermissionContent(
    private val fragment: StreetHailFragment,
) {

    @Composable
    fun Content() {
        NotificationPermissionContent(
            onLaterClick = { fragment.viewModel.hideNotificationPermission() },
            onEnableClick = { fragment.handleEnableNotificationClick() },
        )
    }
}
