/*
 * Room queries that read, insert and delete CalendarEventEntity rows in the CALENDAR_EVENT table.
 */
package com.ralrivio.taxi_data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.ralrivio.taxi_data.local.entities.CalendarEventEntity

/** The table ComfortDb creates for CalendarEventEntity. */
const val CALENDAR_TABLE_NAME = "CALENDAR_EVENT"

@Dao
interface CalendarEventDao {
    @Query("SELECT * FROM ${CALENDAR_TABLE_NAME}")
    fun getAllEvents(): List<CalendarEventEntity>

    /**
     * BETWEEN is inclusive, and an event matches when its start or its end falls inside the
     * window. For a window of 100..200, an event at 150..300 is returned, but one spanning 50..300
     * is not.
     */
    @Query("SELECT * FROM $CALENDAR_TABLE_NAME WHERE beginTime BETWEEN :minTime AND :maxTime OR endTime BETWEEN :minTime AND :maxTime")
    fun getEventsWithinThisTimeFrame(minTime: Long, maxTime: Long): List<CalendarEventEntity>

    @Insert
    fun insertCalendarEvent(vararg event: CalendarEventEntity)

    @Delete
    fun deleteEvents(vararg events: CalendarEventEntity)
}
