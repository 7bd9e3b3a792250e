/*
 * Forwards each of the four repository calls unchanged to the injected Local implementation. It
 * adds no caching, threading or error handling, so results for empty lists or failures are
 * whatever the Local gives.
 */
package com.ralrivio.taxi_data.repository.calendarsync

import com.ralrivio.taxi_data.local.entities.CalendarEventEntity

class CalendarSettingsRepository(
    private val local: CalendarSettingsDataContract.Local
): CalendarSettingsDataContract.Repository {
    override fun getAllCalendarEntries(): List<CalendarEventEntity> {
        return local.getAllCalendarEntries()
    }

    override fun deleteCalendarEntries(calendarEventList: List<CalendarEventEntity>) {
        local.deleteCalendarEntries(calendarEventList)
    }

    override fun setCalendarSyncPreference(turnOn: Boolean) {
        local.setCalendarSyncPreference(turnOn)
    }

    override fun getCalendarSyncPreference(): Boolean {
        return local.getCalendarSyncPreference()
    }
}
