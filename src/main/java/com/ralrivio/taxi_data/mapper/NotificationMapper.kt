/*
 * Copies each Announcement field for field into a NotificationEntity marked unread, using the
 * announcement's own id. The list overload keeps the input order and size.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.taxi_data.local.entities.NotificationEntity
import com.ralrivio.taxi_data.model.domain.Announcement

object NotificationMapper {
    fun map(announcement: Announcement): NotificationEntity = NotificationEntity(
        id = announcement.announcementID,
        title = announcement.title,
        subtitle = announcement.subtitle,
        date = announcement.date,
        read = false, //Always false when new records are added locally
        imageUrl = announcement.imageUrl,
        url = announcement.url
    )

    fun map(announcementList: List<Announcement>): List<NotificationEntity> {
        return announcementList.map { map(it) }
    }
}
