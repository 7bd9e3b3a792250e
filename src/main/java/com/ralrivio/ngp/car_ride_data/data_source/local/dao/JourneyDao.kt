/*
 * Keeps journeys in Room, streaming the whole table newest-first and writing with REPLACE so a
 * repeated journeyID overwrites the old row. Deletes go by journeyID or clear everything.
 */
package com.ralrivio.ngp.car_ride_data.data_source.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.JourneyEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface JourneyDao {
    /**
     * Newest journeyID first, re-emitted on every change to the journey table.
     */
    @Query("SELECT * FROM journey ORDER BY journeyID DESC")
    fun getJourneys(): Flow<List<JourneyEntity>?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertJourneys(journeys: List<JourneyEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertJourney(journey: JourneyEntity)

    @Query("DELETE FROM journey WHERE journeyID = :journeyId")
    suspend fun removeJourney(journeyId: Int)

    @Query("DELETE FROM journey")
    suspend fun removeAllJourneys()

    /**
     * Clear and insert run in one transaction, so getJourneys collectors see the old list or the
     * new one, not an empty table between steps.
     */
    @Transaction
    suspend fun removeAndInsertJourneys(entities: List<JourneyEntity>) {
        removeAllJourneys()
        insertJourneys(entities)
    }
}
