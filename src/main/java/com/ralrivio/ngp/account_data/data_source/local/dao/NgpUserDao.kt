/*
 * Reads and writes the user_profile table as if it holds one profile: both reads take only the
 * first row, and saveUserProfile reads that row, then upserts inside one transaction.
 */
package com.ralrivio.ngp.account_data.data_source.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.ralrivio.ngp.account_data.data_source.local.entity.NgpUserProfileEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface NgpUserDao {
    @Query("DELETE FROM user_profile")
    suspend fun deleteExistingUsers()

    @Query("SELECT * FROM user_profile LIMIT 1")
    suspend fun getUserProfile(): NgpUserProfileEntity?

    @Query("SELECT * FROM user_profile LIMIT 1")
    fun getUserProfileFlow(): Flow<NgpUserProfileEntity?>

    /**
     * Has no WHERE clause, so it sets the flag on every row.
     */
    @Query("UPDATE user_profile SET deviceVerified = :deviceVerified")
    suspend fun updateDeviceVerifiedStatus(deviceVerified: Boolean)

    @Upsert
    suspend fun upsertUserProfile(userProfileEntity: NgpUserProfileEntity)

    // Keeps the stored device verification status when a profile already exists
    @Transaction
    suspend fun saveUserProfile(userProfileEntity: NgpUserProfileEntity) {
        val existingProfile = getUserProfile()
        // A stored row's flag wins; the incoming flag is used only when the table is empty.
        // Example: stored true, incoming false, saved true.
        val deviceVerified = existingProfile?.deviceVerified ?: userProfileEntity.deviceVerified

        val saveNewUserProfile = userProfileEntity.copy(deviceVerified = deviceVerified)

        upsertUserProfile(saveNewUserProfile)
    }
}
