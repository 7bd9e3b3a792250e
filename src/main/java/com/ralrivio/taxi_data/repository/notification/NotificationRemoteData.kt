/*
 * Satisfies the remote contract with a fetch that always returns an empty list.
 */
package com.ralrivio.taxi_data.repository.notification

import com.ralrivio.taxi_data.model.domain.Announcement

class NotificationRemoteData(): NotificationDataContract.Remote {

    override suspend fun fetchNotifications(): List<Announcement> {
        return emptyList()
    }

}
