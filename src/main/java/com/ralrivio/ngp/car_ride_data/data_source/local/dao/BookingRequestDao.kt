/*
 * Reads and writes booking requests in the booking_request table, keyed by refId. Every call
 * suspends, so callers must run it from a coroutine.
 */
package com.ralrivio.ngp.car_ride_data.data_source.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.BookingRequestEntity

@Dao
interface BookingRequestDao {

    @Query("SELECT * FROM booking_request WHERE refId = :refId")
    suspend fun get(refId: String): BookingRequestEntity?

    @Query("SELECT * FROM booking_request")
    suspend fun getAll(): List<BookingRequestEntity>

    /**
     * REPLACE means inserting an existing refId overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(request: BookingRequestEntity)

    @Update
    suspend fun update(request: BookingRequestEntity)

    @Query("DELETE FROM booking_request WHERE refId = :refId")
    suspend fun delete(refId: String)

    /**
     * Matches createdAt exactly, so every row sharing that timestamp is deleted.
     */
    @Query("DELETE FROM booking_request WHERE createdAt = :timeStamp")
    suspend fun removeInvalidBooking(timeStamp: Long)
}
