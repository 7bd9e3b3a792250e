/*
 * Koin module that builds a single Room database, stored under the name "iam_database", and
 * supplies its message DAO.
 */
package com.ralrivio.zigkit.iam.core_implementation.di

import android.content.Context
import androidx.room.Room
import com.ralrivio.zigkit.iam.core_implementation.database.dao.MessageDao
import com.ralrivio.zigkit.iam.core_implementation.database.db.IAMDatabase
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

@Module
internal class DatabaseModule {

    @Single
    fun provideIAMDatabase(context: Context): IAMDatabase =
        Room.databaseBuilder(
            context,
            IAMDatabase::class.java,
            "iam_database"
        ).build()

    /**
     * The DAO comes from the singleton database, so every injected MessageDao works against that
     * one Room instance.
     */
    @Single
    fun provideMessageDao(db: IAMDatabase): MessageDao = db.messageDao()
}
