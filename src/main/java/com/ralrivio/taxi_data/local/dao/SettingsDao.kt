/*
 * Room access to the settings table, where the row with the highest id is read as current. It
 * exposes that row as a Flowable, as LiveData or by direct query, and inserts new rows.
 */
package com.ralrivio.taxi_data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import io.reactivex.Flowable

@Dao
internal interface SettingsDao {

    /**
     * Room's Flowable for a single entity emits nothing while the table is empty, and emits again
     * after each change.
     */
    @Query("SELECT * FROM settings ORDER BY id DESC LIMIT 1")
    fun getSettings(): Flowable<SettingsEntity>

    @Query("SELECT * FROM settings ORDER BY id DESC LIMIT 1")
    fun getSettingsLiveData(): LiveData<SettingsEntity>

    /**
     * Plain blocking query; by default Room refuses to run it on the main thread.
     */
    @Query("SELECT * FROM settings ORDER BY id DESC LIMIT 1")
    fun getSettingsEntity(): SettingsEntity

    @Query("SELECT * FROM settings ORDER BY id DESC LIMIT 1")
    fun getSettingsWithSuspend(): SettingsEntity

    /**
     * Returns the row id of the inserted row; REPLACE overwrites any row with the same primary
     * key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSettings(settings: SettingsEntity): Long
}
