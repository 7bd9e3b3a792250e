package com.ralrivio.evcharging_data.local.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.EVDao

abstract class EVDatabase : RoomDatabase() {
    abstract fun evDao(): EVDao

    companion object{
        /**
         * Each call builds a new EVDatabase over the same "ev-db" file, so callers that share data
         * should reuse one instance.
         */
        fun create(context: Context) : EVDatabase {
            return Room.databaseBuilder(context,
                EVDatabase::class.java, "ev-db"
            ).e()
                .build()

        }
    }
}
