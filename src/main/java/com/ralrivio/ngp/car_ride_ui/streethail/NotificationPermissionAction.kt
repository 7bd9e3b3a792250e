/*
 * A closed set of three stateless options, so a when over it can be exhaustive without an else
 * branch.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

sealed class NotificationPermissionAction {
    object None : NotificationPermissionAction()
    object RequestPermission : NotificationPermissionAction()
    object OpenSettings : NotificationPermissionAction()
}
