/*
 * Saves settings with conflict replacement and returns the row id. The settings table can be read
 * as a Flowable, as a blocking entity or as LiveData.
 */
package com.obsatix.comfort.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.obsatix.comfort.data.local.entities.SettingsEntity
import io.reactivex.Flowable

@Dao
interface SettingsDao {

    @Insert(onConflict = REPLACE)
    fun saveSettings(settings: SettingsEntity): Long

    @Query("SELECT * FROM settings")
    fun getSettings(): Flowable<SettingsEntity>

    /**
     * No WHERE or LIMIT: if several rows exist, Room maps only the first row returned.
     */
    @Query("SELECT * FROM settings")
    fun getSettingsEntity(): SettingsEntity

    @Query("SELECT * FROM settings")
    fun getSettingsLiveData(): LiveData<SettingsEntity>
}
