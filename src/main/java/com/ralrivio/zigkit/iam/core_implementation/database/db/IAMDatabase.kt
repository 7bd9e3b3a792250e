/*
 * Defines the Room database at schema version 1, holding only MessageEntity rows. It registers
 * MessageContentConverter for field conversion and exposes MessageDao through a getter whose body
 * Room generates.
 */
package com.ralrivio.zigkit.iam.core_implementation.database.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ralrivio.zigkit.iam.core_implementation.database.dao.MessageDao
import com.ralrivio.zigkit.iam.core_implementation.database.entity.MessageEntity

@Database(
    entities = [MessageEntity::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(MessageContentConverter::class)
internal abstract class IAMDatabase : RoomDatabase() {
    abstract fun messageDao(): MessageDao
}
