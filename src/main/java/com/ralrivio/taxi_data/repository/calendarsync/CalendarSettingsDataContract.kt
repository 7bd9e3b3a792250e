/*
 * Declares two interfaces with identical signatures. Local covers stored calendar events and the
 * calendar sync on/off flag, and Repository is implemented by CalendarSettingsRepository, which
 * forwards each call to a Local.
 */
package com.ralrivio.taxi_data.repository.calendarsync

import com.ralrivio.taxi_data.local.entities.CalendarEventEntity

interface CalendarSettingsDataContract {
    interface Local {
        fun getAllCalendarEntries(): List<CalendarEventEntity>
        fun deleteCalendarEntries(calendarEventList: List<CalendarEventEntity>)
        fun setCalendarSyncPreference(turnOn: Boolean)
        fun getCalendarSyncPreference(): Boolean
    }
    interface Repository {
        fun getAllCalendarEntries(): List<CalendarEventEntity>
        fun deleteCalendarEntries(calendarEventList: List<CalendarEventEntity>)
        fun setCalendarSyncPreference(turnOn: Boolean)
        fun getCalendarSyncPreference(): Boolean
    }
}
