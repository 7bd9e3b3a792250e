/*
 * Checks that the calendar event DAO on an in-memory ComfortDb rejects a second event whose id is
 * already stored and leaves the first row unchanged.
 */
package com.ralrivio.taxi_data.local.dao

import android.database.sqlite.SQLiteConstraintException
import androidx.room.Room
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.CalendarEventEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Calendar events kept in the app's ComfortDb through its calendar event DAO. */
@RunWith(RobolectricTestRunner::class)
class CalendarEventDaoTest {
    /**
     * Main-thread queries are allowed so the DAO calls run directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ComfortDb::class.java).allowMainThreadQueries().build()
    private val dao = db.calendarEventDao()

    @After
    fun close() = db.close()

    /**
     * Every field is fixed except the id and the location, which fills the address and reference
     * strings.
     */
    private fun event(id: Int, location: String) = CalendarEventEntity(
        id = id, allDayEvent = false, dateTimeInMillis = 1_000L, calendarAddressString = location,
        addressString = "$location street", addressRef = "ref-$location", addressLat = "1.3", addressLng = "103.8",
        favouriteId = "", addressType = "CALENDAR", tradeName = "",
    )

    @Test
    fun anEventWhoseIdIsTakenIsRefusedAndTheStoredEventStays() {
        dao.insertCalendarEvent(event(7, "Office"))

        // Id 7 is already taken, so inserting with it throws a constraint error instead of
        // replacing the row.
        assertThrows(SQLiteConstraintException::class.java) { dao.insertCalendarEvent(event(7, "Gym")) }
        assertEquals(listOf("Office"), dao.getAllEvents().map { it.calendarAddressString })
    }
}
