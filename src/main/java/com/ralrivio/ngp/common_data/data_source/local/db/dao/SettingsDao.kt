package com.ralrivio.ngp.common_data.data_source.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrivio.ngp.common_data.data_source.local.db.entities.SettingsEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SettingsDao {
    /**
     * Settings live in a single row with ID 0, and the Flow re-emits whenever the settings table
     * changes. It emits null while no row is stored.
     */
    @Query("SELECT * FROM settings WHERE ID = 0")
    fun getSetting(): Flow<SettingsEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSetting(settings: SettingsEntity): Long

    @Query("DELETE FROM settings")
    suspend fun clearSettings()
}
