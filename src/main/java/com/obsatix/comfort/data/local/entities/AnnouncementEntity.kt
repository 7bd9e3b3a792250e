/*
 * Room entity for the announcement table, one row per announcement.
 */
package com.obsatix.comfort.data.local.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert.
 */
@Entity("announcement")
data class AnnouncementEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val title: String,
    val subtitle: String,
    val date: String,
    val announcementId: String,
    val imageUrl: String
)
