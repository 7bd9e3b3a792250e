/*
 * Implements the local contract over two stores. Calendar events are read and deleted through the
 * ComfortDb calendar event DAO, while the sync flag is read and written through Prefs.
 */
package com.ralrivio.taxi_data.repository.calendarsync

import com.ralrivio.core.prefs.Prefs
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.CalendarEventEntity

class CalendarSettingsLocalData(
    private val comfortDb: ComfortDb,
    private val prefs: Prefs
): CalendarSettingsDataContract.Local {
    override fun getAllCalendarEntries(): List<CalendarEventEntity> {
        return comfortDb.calendarEventDao().getAllEvents()
    }

    override fun deleteCalendarEntries(calendarEventList: List<CalendarEventEntity>) {
        // The list is spread into a vararg array, so an empty list passes no events to
        // deleteEvents.
        comfortDb.calendarEventDao().deleteEvents(*calendarEventList.toTypedArray())
    }

    override fun setCalendarSyncPreference(turnOn: Boolean) {
        prefs.setCalendarSync(turnOn)
    }

    override fun getCalendarSyncPreference(): Boolean {
        return prefs.isCalendarSync()
    }
}
