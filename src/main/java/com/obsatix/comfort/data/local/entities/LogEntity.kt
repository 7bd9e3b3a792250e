/*
 * Room row for one log entry; leaving id at 0 lets Room assign the key on insert.
 */
package com.obsatix.comfort.data.local.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LogEntity (
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val description: String,
    val dateTime: String
)
