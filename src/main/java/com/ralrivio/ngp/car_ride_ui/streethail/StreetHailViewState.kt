/*
 * Immutable street-hail screen state. Every field has a default, so StreetHailViewState() means no
 * promos, not loading and no permission prompt.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

data class StreetHailViewState(
    val promoList: List<NgpPromoCode> = emptyList(),
    val isLoading: Boolean = false,
    val shouldShowNotificationPermission: Boolean = false,
    val notificationPermissionAction: NotificationPermissionAction = NotificationPermissionAction.None
)
