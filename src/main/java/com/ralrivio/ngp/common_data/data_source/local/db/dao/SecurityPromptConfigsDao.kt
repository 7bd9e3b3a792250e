/*
 * Room access to stored security prompt configs: reads list rows highest priority first or fetch
 * one by key, and replaceAllConfigs swaps the whole table.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ralrivio.ngp.common_data.data_source.local.db.entities.SecurityPromptConfigEntity
import com.ralrivio.ngp.common_data.domain.SecurityPromptKey

@Dao
interface SecurityPromptConfigsDao {
    @Query("SELECT * FROM security_prompt_configs ORDER BY priority DESC")
    suspend fun getAllConfigs(): List<SecurityPromptConfigEntity>

    /**
     * Returns null when no row has this key; with duplicates, LIMIT 1 picks one.
     */
    @Query("SELECT * FROM security_prompt_configs WHERE `key` = :key LIMIT 1")
    suspend fun getConfigByKey(key: SecurityPromptKey): SecurityPromptConfigEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addAllConfigs(list: List<SecurityPromptConfigEntity>)

    @Query("DELETE FROM security_prompt_configs")
    suspend fun clearAll()

    @Transaction
    suspend fun replaceAllConfigs(list: List<SecurityPromptConfigEntity>) {
        // Clearing first drops configs absent from the new list; the transaction commits the
        // delete and insert together.
        clearAll()
        addAllConfigs(list)
    }
}
