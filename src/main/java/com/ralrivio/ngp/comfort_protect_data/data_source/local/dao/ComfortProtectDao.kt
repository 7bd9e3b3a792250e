/*
 * Reads and writes the cached insurance-info row, and reads come back as a Flow that emits again
 * after the table changes.
 */
package com.ralrivio.ngp.comfort_protect_data.data_source.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrivio.ngp.comfort_protect_data.data_source.local.entity.UserInsuranceInfoEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ComfortProtectDao {

    /**
     * REPLACE overwrites only a row with the same id; an entity left at id 0 gets a newly
     * generated id, so it is added as a new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUserInsuranceInfo(entity: UserInsuranceInfoEntity)

    @Query("SELECT * FROM UserInsuranceInfo limit 1")
    fun getUserInsuranceInfo(): Flow<UserInsuranceInfoEntity?>
}
