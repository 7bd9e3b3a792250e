/*
 * Declares the Room database whose only table holds RecentKeyword rows, and builds it through
 * create.
 */
package com.ralrivio.evcharging_data.local.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ralrivio.evcharging_data.local.dao.EVDao
import com.ralrivio.evcharging_data.local.entity.RecentKeyword

@Database(entities = [RecentKeyword::class], version = 1, exportSchema = false)
abstract class EVDatabase : RoomDatabase() {
    abstract fun evDao(): EVDao

    companion object{
        fun create(context: Context) : EVDatabase {
            return Room.databaseBuilder(context,
                EVDatabase::class.java, "ev-db"
            ).fallbackToDestructiveMigration()
                .build()

        }
    }
}
