/*
 * Models the notification screen's states as a sealed hierarchy: idle, loading, a save triggered,
 * the fetched list with its unread count, a failure with its throwable, or one notification's
 * details.
 */
package com.obsatix.comfort.notifications

import com.ralrivio.taxi_data.local.entities.NotificationEntity

sealed class NotificationViewState {
    data object Initial : NotificationViewState()
    data object Loading : NotificationViewState()
    data object SaveTriggered : NotificationViewState()
    data class NotificationFetched(val notifications: List<NotificationEntity>, val unreadCount: Int) : NotificationViewState()
    data class Error(val throwable: Throwable) : NotificationViewState()
    data class ShowDetails(val notification: NotificationEntity) : NotificationViewState()
}
