/*
 * Holds one announcement's display fields; id defaults to zero when omitted.
 */
package com.ralrivio.taxi_data.local.entities

data class AnnouncementEntity(
    val id: Int = 0,
    val title: String,
    val subtitle: String,
    val date: String,
    val announcementId: String,
    val imageUrl: String
)
