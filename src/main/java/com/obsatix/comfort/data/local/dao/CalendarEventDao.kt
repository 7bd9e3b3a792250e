/*
 * Stores calendar_event rows, replacing on conflict, and reads them all or by a date range.
 */
package com.obsatix.comfort.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obsatix.comfort.data.local.entities.CalendarEventEntity

@Dao
interface CalendarEventDao {

    @Query("SELECT * FROM calendar_event")
    fun getAllEvents(): List<CalendarEventEntity>

    /**
     * BETWEEN includes both ends, so an event dated exactly at startTime or endTime is returned;
     * if startTime is greater than endTime nothing matches.
     */
    @Query("SELECT * FROM calendar_event WHERE date BETWEEN :startTime AND :endTime")
    fun getEventsWithinThisTimeFrame(startTime: Long, endTime: Long): List<CalendarEventEntity>

    @Delete
    fun deleteEvents(vararg entities: CalendarEventEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCalendarEvent(vararg entities: CalendarEventEntity)

}
